/*
 * Stand-in for the channel SDK's settings reader: answers from the TWSDKParams the host handed in.
 */
package com.tanwan.gamesdk.base;

import android.content.Context;

import com.tanwan.game.sdk.TWSDK;

public class CommonFunctionUtils {
    public static String getControlType(Context context) {
        return TWSDK.getInstance().getSDKParams().getString("control_type");
    }

    public static String getAgentId(Context context) {
        return TWSDK.getInstance().getSDKParams().getString("agent_id");
    }

    public static String getSiteId(Context context) {
        return TWSDK.getInstance().getSDKParams().getString("site_id");
    }
}
