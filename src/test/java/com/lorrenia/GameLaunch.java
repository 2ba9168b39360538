/*
 * Builds the activity, sets the device id that the login data reads, starts the channel SDK and
 * prints every recorded log line, with no assertions, so the whole start-up sequence of a run can
 * be read from the console.
 */
package com.lorrenia;

import android.app.Activity;
import android.provider.Settings;

import com.lorrenia.plugins.ui.GameActivity;
import com.sdk.adapter.SdkPayAdapter;
import com.sdk.adapter.SdkUserAdapter;
import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWSDKParams;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: mvn -q test -Dtest=GameLaunch. Launches the manifest's GameApplication and
 * GameActivity, does the channel SDK host's part (hands TWSDK the activity and its params, creates
 * the adapters, logs in), then prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {
    @Test
    public void launch() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("Bugly app id: " + CrashReport.getAppID());
        // Set before login, since the login data takes its uuid from ANDROID_ID, as ChannelSdkTest
        // shows.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // control_type lists the methods SdkUserAdapter reports as supported; agent_id and site_id
        // are copied into the login data.
        TWSDK.init(activity, new TWSDKParams().put("control_type", "login,logout,pay,exit")
                .put("agent_id", "1001").put("site_id", "2002"));
        new SdkPayAdapter(activity);
        new SdkUserAdapter(activity).login();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
