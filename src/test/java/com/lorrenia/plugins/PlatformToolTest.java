/*
 * Each test builds a fresh GameActivity and calls the PlatformTool singleton the way the game
 * would, then reads the effect back through Robolectric shadows. Messages sent to Unity are read
 * from the log under the UnityPlayer tag. Network, Wi-Fi, notifications and the clipboard are read
 * from shadowed system services, and settings panels and installs from the intents that were
 * started.
 */
package com.lorrenia.plugins;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrenia.plugins.ui.GameActivity;
import com.lorrenia.tool.PkgInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calls the game's Unity scripts make on the running GameActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformToolTest {
    private GameActivity activity;
    private PlatformTool tool;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        tool = PlatformTool.getInstance();
    }

    /**
     * Returns the newest log line under the UnityPlayer tag, where each send appears as
     * Class.Method(argument); it fails if nothing has been sent yet.
     */
    private static String lastUnityMessage() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        return logs.get(logs.size() - 1).msg;
    }

    private TextView loadingText() {
        // Looks the view up by resource name, so it returns null once the view has been removed.
        return activity.findViewById(activity.getResources().getIdentifier("tv_start_loading", "id", activity.getPackageName()));
    }

    @Test
    public void loadingTextAndRemoval() {
        activity.setLoadingTxt("更新中 50%");
        assertEquals("更新中 50%", loadingText().getText().toString());

        tool.removeLodingView();
        assertNull(loadingText());
        // A second removal, with the view already gone, must not throw.
        tool.removeLodingView();
        assertNull(loadingText());
    }

    @Test
    public void messagesToUnity() {
        UnityMsg.SendPlatform("OnToken", "abc");
        // A string argument is wrapped in single quotes.
        assertEquals("PlatformTool.OnToken('abc')", lastUnityMessage());
        UnityMsg.SendPlatfomr("OnInfo", tool.GetPkgInfo());
        // Objects are sent as their JSON, inside the quotes.
        assertTrue(lastUnityMessage().startsWith("PlatformTool.OnInfo('{\"buglyAppId_And\":\"a1b2c3d4e5\""));
        UnityMsg.SendPlatfomr("OnInfo", null);
        // Null is sent bare, without quotes.
        assertEquals("PlatformTool.OnInfo(null)", lastUnityMessage());
        UnityMsg.SendSDK("OnLogin", new int[]{1, 2});
        // SendSDK addresses CommonSDK rather than PlatformTool, and an int array becomes [1,2].
        assertEquals("CommonSDK.OnLogin('[1,2]')", lastUnityMessage());
        // The cast passes null as a single Object argument.
        UnityMsg.SendSDK("OnLogout", (Object) null);
        assertEquals("CommonSDK.OnLogout(null)", lastUnityMessage());
    }

    @Test
    public void deviceIds() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", tool.GetAndroidID());

        ShadowBuild.setBoard("board");
        ShadowBuild.setBrand("google");
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setProduct("oriole_x");
        // After the leading 35, the expected digits match, in order, the lengths mod 10 of the
        // fields set above: board 5 and brand 6, then the CPU ABI's length, then device 6,
        // manufacturer 6, model 7 and product 8, with Build.SERIAL appended.
        assertEquals("3556" + Build.CPU_ABI.length() % 10 + "6678" + Build.SERIAL, tool.GetMacAddress());
    }

    @Test
    public void pkgInfoFromAssetOrDefault() {
        PkgInfo info = tool.GetPkgInfo();
        assertEquals("a1b2c3d4e5", info.buglyAppId_And);
        assertEquals("release", info.env);
        assertEquals("5f0e1d2c3b4a596877665544", info.umengAppId_And);
        assertEquals("0123456789abcdef0123456789abcdef", info.umengKey_And);

        Application app = GameApplication.instance;
        // The singleton is cleared so that the next getInstance works against the swapped
        // application, and it is cleared again in finally so later tests don't get this instance.
        ReflectionHelpers.setStaticField(PlatformTool.class, "instance", null);
        // An application whose assets are the system's, where PkgInfo.json can't be opened.
        GameApplication.instance = new Application() {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        try {
            PkgInfo fallback = PlatformTool.getInstance().GetPkgInfo();
            // A failed read still gives a PkgInfo, with null fields, and logs under the
            // PlatformTool tag.
            assertNull(fallback.buglyAppId_And);
            assertTrue(ShadowLog.getLogsForTag("PlatformTool").get(0).msg.startsWith(" getPkginfo Error"));
        } finally {
            GameApplication.instance = app;
            ReflectionHelpers.setStaticField(PlatformTool.class, "instance", null);
        }
    }

    private static NetworkInfo network(int type, int subtype, String subtypeName) {
        // A connected network of the given type; only the subtype number and name change between
        // cases.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
        info.setSubtype(subtype, subtypeName);
        return info;
    }

    @Test
    public void mobileNetType() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        int[][] cases = {
                {TelephonyManager.NETWORK_TYPE_EDGE, 2}, {TelephonyManager.NETWORK_TYPE_HSPAP, 3},
                {TelephonyManager.NETWORK_TYPE_LTE, 4}, {TelephonyManager.NETWORK_TYPE_NR, 1}};
        for (int[] c : cases) {
            shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, c[0], "NR"));
            assertEquals(c[1], tool.getMobileNetType());
        }
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, 17, "td-scdma"));
        // Subtype 17 with the name td-scdma gives 3.
        assertEquals(3, tool.getMobileNetType());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0, ""));
        // Wi-Fi and no network at all both give 0.
        assertEquals(0, tool.getMobileNetType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, tool.getMobileNetType());
    }

    @Test
    public void wifiLevel() {
        ShadowWifiManager.setSignalLevelInPercent(1f);
        // Full signal gives level 3, and no signal gives 0.
        assertEquals(3, tool.getWifiSingleLevel());
        ShadowWifiManager.setSignalLevelInPercent(0f);
        assertEquals(0, tool.getWifiSingleLevel());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void screenFacts() {
        // In portrait the width is 360, yet x is 640: x is the longer side, so landscape gives the
        // same answer.
        assertEquals("{\"x\":640,\"y\":360}", tool.getScreenRealSize());
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals("{\"x\":640,\"y\":360}", tool.getScreenRealSize());

        // No notch is reported, with a height of 0.
        assertFalse(tool.isNotchScreen());
        assertEquals(0, tool.getNotchHeight());
    }

    @Test
    public void notificationAndVoicePermission() {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications count as open until the shadowed NotificationManager turns them off.
        assertTrue(tool.isNotiPushOpen());
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(tool.isNotiPushOpen());

        // True while the permission isn't granted and no rationale would be shown.
        assertTrue(tool.isVoicePermissionRefuse());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        assertFalse(tool.isVoicePermissionRefuse());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Checked with the rationale flag from above still set.
        assertFalse(tool.isVoicePermissionRefuse());
    }

    @Test
    public void settingsPanels() {
        tool.OpenSettingPanel();
        Intent details = shadowOf(activity).getNextStartedActivity();
        // Each getNextStartedActivity takes one intent off the queue, so this call and the next
        // one each see their own intent.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The data is "package:" followed by the app's package name.
        assertEquals("package:com.lorrenia", details.getDataString());

        tool.OpenSystemSettingPanel();
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void clipboardAndToast() {
        // Non-ASCII text must reach the clipboard unchanged.
        tool.copyTextToClipboard("邀请码 X7");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 X7", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // true asks for a short toast and false for a long one.
        tool.showToast("short", true);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        tool.showToast("long", false);
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void screenBrightness() {
        // Starts as BRIGHTNESS_OVERRIDE_NONE, so the window follows the system brightness.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, tool.getScreenBrightness(), 0f);
        tool.setScreenBrightness(0.5f);
        assertEquals(0.5f, tool.getScreenBrightness(), 0f);
        // 1.5 is ignored and 0.5 stays, while -1, the same value as BRIGHTNESS_OVERRIDE_NONE, is
        // accepted.
        tool.setScreenBrightness(1.5f);
        assertEquals(0.5f, tool.getScreenBrightness(), 0f);
        tool.setScreenBrightness(-1f);
        assertEquals(-1f, tool.getScreenBrightness(), 0f);
    }

    @Test
    public void installApk() throws Exception {
        // A null path and a missing file both give false.
        assertFalse(tool.installApkAtPath(null));
        assertFalse(tool.installApkAtPath("/sdcard/none.apk"));

        File apk = File.createTempFile("update", ".apk");
        assertTrue(tool.installApkAtPath(apk.getPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file://" + apk.getPath(), install.getDataString());
        apk.delete();
    }

    @Test
    public void batteryReceiver() {
        Application app = activity.getApplication();
        tool.regBatteryReceiver(true);
        // Registering twice leaves only one receiver.
        tool.regBatteryReceiver(true);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // Broadcasts are delivered on the main looper, so it has to run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PlatformTool.OnBatteryChanged('90')", lastUnityMessage());

        // false unregisters the receiver.
        tool.regBatteryReceiver(false);
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }
}
