/*
 * Default no-op versions of the activity callbacks, which child delegates override only where
 * needed, so a child can ignore any event. onKeyDown returns false, meaning the key is not
 * handled, and getNeedCheckPrmissions returns null, meaning the child needs no permissions.
 */
package com.lorrenia.delegate;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class ActivityDelegateBase {
    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onRestart() {}

    public void onStop() {}

    public void onNewIntent(Intent intent) {}

    public void onDestroy() {}
    /**
     * Returning true consumes the key and stops ActivityDelegate from asking later children.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {return false;}
    public void onBackPress(){}
    public void onWindowFocusChanged(boolean hasFocus) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onCheckPermissionFinish(boolean result){}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public String[] getNeedCheckPrmissions(){return null;}
}
