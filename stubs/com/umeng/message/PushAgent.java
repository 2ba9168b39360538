/*
 * Stand-in for UMeng's push agent (its server can't be reached): register answers at once, with a
 * device token made from the app key and the device's id once UMConfigure.init has had a key and a
 * secret, else with a failure.
 */
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public class PushAgent {
    private Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    /**
     * Returns a new object on every call, whereas UMeng's getInstance returns one shared agent.
     */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(IUmengRegisterCallback callback) {
        if (UMConfigure.appKey == null || UMConfigure.appKey.isEmpty()
                || UMConfigure.pushSecret == null || UMConfigure.pushSecret.isEmpty()) {
            callback.onFailure("-1", "UMConfigure.init has no app key or secret");
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess(UUID.nameUUIDFromBytes((UMConfigure.appKey + device).getBytes()).toString());
    }

    /**
     * Only logs here; in UMeng it reports the app's start for its active-user statistics.
     */
    public void onAppStart() {
        Log.d("PushAgent", "onAppStart " + context);
    }
}
