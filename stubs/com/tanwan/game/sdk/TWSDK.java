/*
 * Stand-in for the channel SDK that hosts the adapters: the host's part hands it the activity and
 * its params through init; it logs and records every result the adapters report, and keeps the
 * activity callback they register.
 */
package com.tanwan.game.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TWSDK {
    private static TWSDK instance = new TWSDK(null, new TWSDKParams());
    private Activity context;
    private TWSDKParams params;
    private TWActivityCallback activityCallback;
    /** Each result as "code message", each login result as "login data". */
    public final List<String> results = new ArrayList<String>();

    private TWSDK(Activity context, TWSDKParams params) {
        this.context = context;
        this.params = params;
    }

    public static void init(Activity context, TWSDKParams params) {
        instance = new TWSDK(context, params);
    }

    public static TWSDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public TWSDKParams getSDKParams() {
        return params;
    }

    public TWActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(TWActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void onResult(int code, String msg) {
        Log.i("TWSDK", "onResult " + code + " " + msg);
        results.add(code + " " + msg);
    }

    public void onLoginResult(String data, String ext) {
        Log.i("TWSDK", "onLoginResult " + data);
        results.add("login " + data);
    }
}
