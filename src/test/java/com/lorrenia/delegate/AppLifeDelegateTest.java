/*
 * Registers app-level and activity-level delegates, runs the real Application and a GameActivity,
 * and checks one shared list of recorded calls. The list shows the order in which delegates hear
 * each callback and where back-key handling stops. It also shows how the permissions the delegates
 * ask for become one request whose outcome every delegate hears.
 */
package com.lorrenia.delegate;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.lorrenia.plugins.ui.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Delegates registered as modules do, driven by the manifest's application and GameActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLifeDelegateTest {
    /**
     * Shared by every delegate in a test, so its order is the order of calls across all of them.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Records each callback under its name. consumesBack makes onKeyDown claim only the back key,
     * and permissions is what the delegate asks to have checked.
     */
    private class Recorder extends ActivityDelegateBase {
        final String name;
        final String[] permissions;
        final boolean consumesBack;

        Recorder(String name, boolean consumesBack, String... permissions) {
            this.name = name;
            this.consumesBack = consumesBack;
            this.permissions = permissions;
        }

        @Override public void onCreate(android.os.Bundle savedInstanceState) { calls.add(name + " onCreate"); }
        @Override public void onResume() { calls.add(name + " onResume"); }
        @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
            calls.add(name + " key");
            return consumesBack && keyCode == KeyEvent.KEYCODE_BACK;
        }
        @Override public String[] getNeedCheckPrmissions() { return permissions; }
        @Override public void onCheckPermissionFinish(boolean result) { calls.add(name + " permissions " + result); }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add(name + " result " + requestCode);
        }
    }

    @Test
    public void callbacksFanOutInOrder() {
        for (final String name : new String[]{"app1", "app2"}) {
            AppLifeDelegate.AddDelegate(new AppDelegateBase() {
                @Override public void onConfigurationChanged(Configuration newConfig) { calls.add(name + " config"); }
                @Override public void onTerminate() { calls.add(name + " terminate"); }
            });
        }
        AppLifeDelegate.AddDelegate(new Recorder("a1", false));
        AppLifeDelegate.AddDelegate(new Recorder("a2", true));
        AppLifeDelegate.AddDelegate(new Recorder("a3", true));
        // This is neither kind of delegate, so it is rejected and logged under the AddDelegate tag
        // instead of being kept.
        AppLifeDelegate.AddDelegate("not a delegate");
        assertEquals("UnSupport DelegateType not a delegate", ShadowLog.getLogsForTag("AddDelegate").get(0).msg);

        Application app = RuntimeEnvironment.getApplication();
        // Called on the Application directly: each callback reaches both app delegates, in the
        // order they were added, before the next callback starts.
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        // Setting up the activity gives all three Recorders onCreate, then all three onResume, in
        // the order they were registered.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // True because a2 claims the back key; the expected list ends at "a2 key", so a3 never
        // sees the key once a delegate has returned true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Permission-finish entries are dropped so that the list checks only lifecycle and key
        // order.
        calls.removeIf(call -> call.contains("permissions"));
        assertEquals(Arrays.asList("app1 config", "app2 config", "app1 terminate", "app2 terminate",
                "a1 onCreate", "a2 onCreate", "a3 onCreate", "a1 onResume", "a2 onResume", "a3 onResume",
                "a1 key", "a2 key"), calls);
    }

    @Test
    public void permissionsAskedTogether() {
        // The null entry must not reach the request, and both delegates ask for RECORD_AUDIO.
        AppLifeDelegate.AddDelegate(new Recorder("p1", false, Manifest.permission.RECORD_AUDIO, null));
        AppLifeDelegate.AddDelegate(new Recorder("p2", false, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both delegates' lists go out as one request; comparing them as sets ignores order and
        // repeats.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)),
                new HashSet<>(Arrays.asList(request.requestedPermissions)));
        assertFalse(calls.contains("p1 permissions true"));

        int granted = PackageManager.PERMISSION_GRANTED;
        // One denied entry makes every delegate hear false, not only the one that asked for that
        // permission, and the check stays open for another reply.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        // This request code is not the check's, so it goes to each delegate's
        // onRequestPermissionsResult. The last six calls also show that replies with the check's
        // own code reach only onCheckPermissionFinish.
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{granted, granted});
        assertEquals(Arrays.asList("p1 permissions false", "p2 permissions false", "p1 permissions true", "p2 permissions true",
                "p1 result 7", "p2 result 7"), calls.subList(calls.size() - 6, calls.size()));

        calls.clear();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
        // With everything already granted, no request is made, and the finish with true is the
        // first call recorded, before even the delegates' onCreate.
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals("p1 permissions true", calls.get(0));
    }
}
