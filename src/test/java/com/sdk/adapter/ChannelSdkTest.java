/*
 * Each test starts from a cleared Tsdk singleton and a fresh GameActivity, sets up TWSDK the way a
 * host would, and reads back the strings TWSDK collects in its results list, such as "10 pay
 * success". XxAPI is the other end: its fields fix the pay answer and record what the adapters
 * sent. Its callBack lets a test fire SDK callbacks directly.
 */
package com.sdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.lorrenia.plugins.ui.GameActivity;
import com.tanwan.game.sdk.TWActivityCallback;
import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXUserExtraData;
import com.xinxin.game.sdk.verify.XxUser;
import com.xinxin.gamesdk.XxAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel SDK's part is the host's: it hands TWSDK the activity and its params, then creates the
 * adapters, whose results come back to TWSDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    private Activity activity;
    private List<String> results;

    @Before
    public void host() {
        // Cleared so that state such as a login from one test doesn't carry into the next.
        ReflectionHelpers.setStaticField(Tsdk.class, "mInstance", null);
        // 11 is the answer that reports "11 pay fail"; payMapsOrderAndReportsAnswer changes it
        // before each call.
        XxAPI.getInstance().payAnswer = 11;
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Becomes the uuid in the login data.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-7");
        // control_type decides what isSupportMethod allows; agent_id and site_id are copied into
        // the login data.
        TWSDK.init(activity, new TWSDKParams().put("control_type", "login,pay").put("agent_id", "1001").put("site_id", "2002"));
        // TWSDK appends one string for each result it gets, such as "1 init success".
        results = TWSDK.getInstance().results;
    }

    private String lastResult() {
        // Assumes there is at least one result.
        return results.get(results.size() - 1);
    }

    @Test
    public void initReportsSuccessOnlyForOne() {
        // Constructing the adapter is what runs init.
        new SdkUserAdapter(activity);
        assertEquals(Arrays.asList("1 init success"), results);
        // A later init callback with 0 adds nothing.
        XxAPI.getInstance().callBack.onInitResult(0);
        assertEquals(1, results.size());
    }

    @Test
    public void loginGivesTokenData() throws Exception {
        SdkUserAdapter user = new SdkUserAdapter(activity);
        user.login();
        assertTrue(lastResult().startsWith("login "));
        // substring(6) drops the "login " prefix, leaving the JSON.
        JSONObject login = new JSONObject(lastResult().substring(6));
        // openid holds a positive number in string form.
        assertTrue(Integer.parseInt(login.getString("openid")) > 0);
        assertFalse(login.getString("access_token").isEmpty());
        assertEquals("dev-7", login.getString("uuid"));
        assertEquals("1001", login.getString("agent_id"));
        assertEquals("2002", login.getString("site_id"));
        assertTrue(Tsdk.getInstance().isLogined());

        int count = results.size();
        // A null user, an XxUser built with false as its last argument, and a login with no active
        // network all add no result.
        XxAPI.getInstance().callBack.onLoginResult(null);
        XxAPI.getInstance().callBack.onLoginResult(new XxUser(9, "token", false));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        user.login();
        assertEquals(count, results.size());
    }

    @Test
    public void loginBeforeInitWaitsForInit() {
        // Logging in before init runs init first, so the init result lands before the login data.
        Tsdk.getInstance().loginSDK();
        assertEquals("1 init success", results.get(0));
        assertTrue(results.get(1).startsWith("login {\"openid\""));
        // An explicit init afterwards still runs and adds exactly one more result.
        Tsdk.getInstance().initSDK(TWSDK.getInstance().getSDKParams());
        assertEquals(3, results.size());
    }

    @Test
    public void logoutAndExit() {
        SdkUserAdapter user = new SdkUserAdapter(activity);
        user.logout();
        // 8 and 34 are the codes sent for logout and exit.
        assertEquals("8 logout success", lastResult());
        user.exit();
        assertEquals("34 exit success", lastResult());
        int count = results.size();
        // An exit callback with false adds nothing.
        XxAPI.getInstance().callBack.onExitResult(false);
        assertEquals(count, results.size());
    }

    @Test
    public void payMapsOrderAndReportsAnswer() throws Exception {
        new SdkUserAdapter(activity);
        TWPayParams order = new TWPayParams();
        order.buyNum = 2;
        order.price = 648;
        order.orderID = "order-1";
        // Fills every String field that is still null with its own name plus -v, so each copied
        // field can be told apart.
        for (Field f : TWPayParams.class.getFields()) {
            if (f.getType() == String.class && f.get(order) == null) f.set(order, f.getName() + "-v");
        }
        SdkPayAdapter pay = new SdkPayAdapter(activity);
        pay.pay(order);
        XXPayParams sent = XxAPI.getInstance().payParams;
        for (Field f : XXPayParams.class.getFields()) {
            // Apart from coinNum and extension, every XXPayParams field must equal the TWPayParams
            // field of the same name; getField throws if that field is missing there.
            if (!f.getName().equals("coinNum") && !f.getName().equals("extension")) {
                assertEquals(f.getName(), TWPayParams.class.getField(f.getName()).get(order), f.get(sent));
            }
        }
        // coinNum is 100 for buyNum 2 and price 648.
        assertEquals(100, sent.coinNum);
        // extension carries the order id.
        assertEquals("order-1", sent.extension);
        // Answer 11 reports pay fail, 10 success and 33 cancel, while 12 adds no result.
        assertEquals("11 pay fail", lastResult());

        XxAPI.getInstance().payAnswer = 10;
        pay.pay(order);
        assertEquals("10 pay success", lastResult());
        XxAPI.getInstance().payAnswer = 33;
        pay.pay(order);
        assertEquals("33 pay cancel", lastResult());
        int count = results.size();
        XxAPI.getInstance().payAnswer = 12;
        pay.pay(order);
        assertEquals(count, results.size());
    }

    @Test
    public void roleDataCopiedWhole() throws Exception {
        TWUserExtraData data = new TWUserExtraData();
        int n = 1;
        // Strings get their name plus -v, ints get 1, 2, 3 and so on, and setLong assumes every
        // other field is a long, giving it 1000 times the counter. The counter runs across both
        // numeric kinds, so no two numbers repeat: fields int, long, int would get 1, 2000, 3.
        for (Field f : TWUserExtraData.class.getFields()) {
            if (f.getType() == String.class) f.set(data, f.getName() + "-v");
            else if (f.getType() == int.class) f.setInt(data, n++);
            else f.setLong(data, 1000L * n++);
        }
        new SdkUserAdapter(activity).submitExtraData(data);
        XXUserExtraData sent = XxAPI.getInstance().extraData;
        for (Field f : XXUserExtraData.class.getFields()) {
            // Every XXUserExtraData field must equal the TWUserExtraData field of the same name.
            assertEquals(f.getName(), TWUserExtraData.class.getField(f.getName()).get(data), f.get(sent));
        }
    }

    @Test
    public void supportedMethodsFromControlType() {
        SdkUserAdapter user = new SdkUserAdapter(activity);
        assertTrue(user.isSupportMethod("login"));
        assertTrue(user.isSupportMethod("pay"));
        assertFalse(user.isSupportMethod("exit"));
        // "log" is refused even though "login" starts with it, so entries are matched whole.
        assertFalse(user.isSupportMethod("log"));
        // The params are read on each call, so changing control_type after construction changes
        // the answers.
        TWSDK.getInstance().getSDKParams().put("control_type", "exit");
        assertTrue(user.isSupportMethod("exit"));
        assertFalse(user.isSupportMethod("login"));
        // The pay adapter accepts any method name.
        assertTrue(new SdkPayAdapter(activity).isSupportMethod("anything"));
    }

    @Test
    public void activityEventsReachXxAPI() {
        new SdkUserAdapter(activity);
        List<String> events = XxAPI.getInstance().events;
        // Cleared so that only the callbacks below are counted.
        events.clear();
        TWActivityCallback callback = TWSDK.getInstance().getActivityCallback();
        callback.onCreate(null);
        callback.onStart();
        callback.onResume();
        callback.onWindowFocusChanged(true);
        callback.onActivityResult(1, Activity.RESULT_OK, new Intent());
        callback.onRequestPermissionsResult(2, new String[0], new int[0]);
        callback.onNewIntent(new Intent());
        callback.onConfigurationChanged(new Configuration());
        callback.onSaveInstanceState(new Bundle());
        callback.onBackPressed();
        callback.onPause();
        callback.onStop();
        callback.onRestart();
        callback.onDestroy();
        // onCreate, onWindowFocusChanged and onBackPressed are missing from the list, so they
        // don't reach XxAPI; the rest arrive in the order they were called.
        assertEquals(Arrays.asList("onStart", "onResume", "onActivityResult", "onRequestPermissionsResult", "onNewIntent",
                "onConfigurationChanged", "onSaveInstanceState", "onPause", "onStop", "onRestart", "onDestroy"), events);
    }

    @Test
    public void exitDialog() {
        final List<Integer> clicks = new ArrayList<>();
        new DialogUtil.Builder(activity).setTitle("提示").setMessage("确定退出游戏？")
                .setPosListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clicks.add(which);
                    }
                }).build().show();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定退出游戏？", shadowOf(dialog).getMessage().toString());
        // The positive button reads 退出 and the negative one 取消 without either being set.
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Not cancelable unless setIsCancelable(true) is called.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that any posted click work has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE), clicks);

        // A builder with nothing set but cancelable still builds and shows.
        new DialogUtil.Builder(activity).setIsCancelable(true).build().show();
        assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).isCancelable());
    }
}
