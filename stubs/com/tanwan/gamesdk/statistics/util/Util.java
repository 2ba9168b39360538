/*
 * Stand-in for the channel SDK's device facts: the device id is the Android id.
 */
package com.tanwan.gamesdk.statistics.util;

import android.content.Context;
import android.provider.Settings;

public class Util {
    public static String getDeviceParams(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
