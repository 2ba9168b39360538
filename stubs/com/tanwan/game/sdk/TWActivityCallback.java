/*
 * Stand-in for the channel SDK's activity callback, which the host calls on each activity event.
 */
package com.tanwan.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface TWActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void onConfigurationChanged(Configuration newConfig);
    void onCreate(Bundle savedInstanceState);
    void onDestroy();
    void onNewIntent(Intent intent);
    void onPause();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onRestart();
    void onResume();
    void onSaveInstanceState(Bundle outState);
    void onStart();
    void onStop();
    void onWindowFocusChanged(boolean hasFocus);
}
