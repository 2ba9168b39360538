/*
 * Fans out activity callbacks to a list of child delegates and runs one combined
 * runtime-permission request for all of them. Each forwarding callback calls the no-op base
 * version first, then each child in the order add was called. onKeyDown is the exception: it stops
 * at the first child that handles the key. getNeedCheckPrmissions gathers the children's ungranted
 * permissions and requests them under one private request code. onRequestPermissionsResult then
 * turns the answer into a single onCheckPermissionFinish broadcast.
 */
package com.lorrenia.delegate;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.lorrenia.plugins.ui.GameActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ActivityDelegate extends ActivityDelegateBase {
    /**
     * Children in registration order; this order decides who sees each callback first and who gets
     * the first chance to claim a key press.
     */
    private List<ActivityDelegateBase> activityDelegateList = new ArrayList<>();
    /**
     * Marks the combined permission request, so its result can be told apart from results of
     * requests a child made itself.
     */
    private static final int PERMISSION_REQ_CODE = 39807398;

    public void add( ActivityDelegateBase delegateBase)
    {
        activityDelegateList.add(delegateBase);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The combined request's result is reduced to one boolean here and is not passed to
        // children as a raw permission result; they only learn it through onCheckPermissionFinish.
        if(requestCode == PERMISSION_REQ_CODE)
        {
            // Starts true, so an empty grantResults array counts as all granted.
            boolean result = true;
            for (int value : grantResults) {
                if(value != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
            this.onCheckPermissionFinish(result);

            return;
        }

        // Any other request code belongs to a child's own request and goes to every child, each of
        // which must filter by its own code.
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public String[] getNeedCheckPrmissions() {
        // Below API 23 permissions are granted at install time, so the check finishes at once as
        // successful and nothing is requested.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Reports through the shared activity delegate held by AppLifeDelegate, whose
            // onCheckPermissionFinish passes the result on to every registered child.
            AppLifeDelegate.getActivityDelegate().onCheckPermissionFinish(true);
            return null;
        }

        // The set keeps a permission asked for by several children from being requested twice. For
        // example, child A asks for CAMERA and RECORD_AUDIO and child B asks for CAMERA; if CAMERA
        // is already granted, only RECORD_AUDIO is requested.
        Set<String> set = new HashSet<>();
        for (ActivityDelegateBase delegateBase : activityDelegateList)
        {
            String[] request = delegateBase.getNeedCheckPrmissions();
            if(request!=null) {
                for (String p: request) {
                    // Null entries and permissions that are already granted are skipped.
                    if(p!=null&&!set.contains(p)&&PackageManager.PERMISSION_GRANTED!=ContextCompat.checkSelfPermission(GameActivity.activity(), p))
                    {
                        set.add(p);
                    }
                }
            }
        }

        // Nothing is left to ask for, so success is reported right away and no system dialog is
        // shown.
        if(set.isEmpty())
        {
            AppLifeDelegate.getActivityDelegate().onCheckPermissionFinish(true);
            return null;
        }

        String[] permissions = new String[set.size()];
        // HashSet order is unspecified, so the requested order can differ from the order in which
        // children listed their permissions.
        permissions = set.toArray(permissions);
        // The user's answer arrives later in onRequestPermissionsResult under PERMISSION_REQ_CODE;
        // the returned array holds the same permissions as this request.
        ActivityCompat.requestPermissions(GameActivity.activity(),permissions,PERMISSION_REQ_CODE);
        return permissions;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCheckPermissionFinish(boolean result) {
        super.onCheckPermissionFinish(result);
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onCheckPermissionFinish(result);
        }
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onBackPress();
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onResume();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onRestart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            delegateBase.onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // There is no super call. The first child that returns true consumes the key, and later
        // children never see it. The method returns false when no child handles the key or when
        // the list is empty.
        for( ActivityDelegateBase delegateBase : activityDelegateList)
        {
            if(delegateBase.onKeyDown(keyCode,event))
                return true;
        }
        return false;
    }
}
