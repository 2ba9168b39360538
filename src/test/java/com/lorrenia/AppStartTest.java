/*
 * Starts the real app and GameActivity and checks what start-up leaves behind: Bugly's app id, a
 * UMeng token logged on success and the loading text. It then shows that UMeng init is skipped
 * when the app id is empty.
 */
package com.lorrenia;

import android.widget.TextView;

import com.lorrenia.delegate.AppLifeDelegate;
import com.lorrenia.plugins.ui.GameActivity;
import com.lorrenia.umpush.UMengHelper;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appAndActivityStart() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // This is the same value that PlatformToolTest reads as buglyAppId_And from PkgInfo.json.
        assertEquals("a1b2c3d4e5", CrashReport.getAppID());
        String token = UMengHelper.GetCID();
        assertNotNull(token);
        // The success log must carry the very token that GetCID returns.
        assertTrue(ShadowLog.getLogsForTag("UMengHelper").stream().anyMatch(l -> l.msg.equals("onSuccess " + token)));
        TextView loading = activity.findViewById(activity.getResources().getIdentifier("tv_start_loading", "id", activity.getPackageName()));
        assertEquals("加载中...", loading.getText().toString());
    }

    @Test
    public void umengSkippedWithoutAppId() {
        // An empty app id is enough to skip init, even when the key is not empty.
        UMengHelper.InitDelegate(new String[]{"", "secret"});
        AppLifeDelegate.getAppDelegate().onCreate();
        assertTrue(ShadowLog.getLogsForTag("UMengHelper").stream().anyMatch(l -> l.msg.equals("Get UmengAppId Error ,  Skip Umeng Init")));
    }
}
