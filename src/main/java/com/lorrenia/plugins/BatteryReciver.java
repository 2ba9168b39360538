/*
 * Turns each battery broadcast into a whole percentage for Unity: level times 100 divided by
 * scale, with missing extras read as 0 and 100. Level 45 of scale 50 sends "90", and the integer
 * division drops fractions, so 2 of 3 sends "66".
 */
package com.lorrenia.plugins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Sends the battery level, as a percentage, to Unity on every battery change.
 */
public class BatteryReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		UnityMsg.SendPlatform("OnBatteryChanged", String.valueOf(level * 100 / scale));
	}
}
