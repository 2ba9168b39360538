/*
 * Stand-in for the channel's own SDK (sign-in and billing are not rebuilt): it answers through the
 * callback given to initSDK at once. Init answers 1, login a signed-in user whose id and token it
 * makes, logout 1, exit true, and pay unpaid (11) unless a test sets payAnswer. It keeps the last
 * order and role data, and each activity event's name in events.
 */
package com.xinxin.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXUserExtraData;
import com.xinxin.game.sdk.XxSDKCallBack;
import com.xinxin.game.sdk.verify.XxUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XxAPI {
    private static XxAPI instance = new XxAPI();
    public XxSDKCallBack callBack;
    public int payAnswer = 11;
    public XXPayParams payParams;
    public XXUserExtraData extraData;
    public final List<String> events = new ArrayList<String>();
    private int lastUserID;

    public static XxAPI getInstance() {
        return instance;
    }

    public void initSDK(Activity activity, Bundle savedInstanceState, XxSDKCallBack callBack) {
        this.callBack = callBack;
        callBack.onInitResult(1);
    }

    public void login(Context context) {
        callBack.onLoginResult(new XxUser(++lastUserID, UUID.randomUUID().toString(), true));
    }

    public void logout(Context context) {
        callBack.onLogoutResult(1);
    }

    public void exit(Context context) {
        callBack.onExitResult(true);
    }

    public void pay(Context context, XXPayParams params) {
        this.payParams = params;
        callBack.onPayResult(payAnswer);
    }

    public void submitExtendData(Context context, XXUserExtraData data) {
        Log.i("XxAPI", "submitExtendData " + data.roleName);
        this.extraData = data;
    }

    public void onStart() { events.add("onStart"); }
    public void onStop() { events.add("onStop"); }
    public void onResume() { events.add("onResume"); }
    public void onPause() { events.add("onPause"); }
    public void onRestart() { events.add("onRestart"); }
    public void onDestroy() { events.add("onDestroy"); }
    public void onNewIntent(Intent intent) { events.add("onNewIntent"); }
    public void onSaveInstanceState(Bundle outState) { events.add("onSaveInstanceState"); }
    public void onConfigurationChanged(Configuration newConfig) { events.add("onConfigurationChanged"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { events.add("onActivityResult"); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        events.add("onRequestPermissionsResult");
    }
}
