/*
 * Stand-in for UMeng's configuration (its push server can't be reached): it keeps what init is
 * given, which PushAgent reads.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String pushSecret;

    /**
     * Here channel and deviceType are ignored, while UMeng's init also records the channel.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.pushSecret = pushSecret;
    }
}
