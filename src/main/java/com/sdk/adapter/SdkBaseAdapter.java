/*
 * Abstract base for a channel adapter. It tracks a lifecycle state, and the comparisons on that
 * state depend on the enum's declaration order. The public entry points initSDK, loginSDK,
 * logoutSDK and paySDK log and then delegate to abstract hooks. Subclasses call the protected
 * success and fail methods, which report numeric result codes to TWSDK. A login requested before
 * init succeeds is deferred through loginAfterInit and started again from initSucc.
 */
package com.sdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.TWSDKTools;
import com.tanwan.gamesdk.base.CommonFunctionUtils;
import com.tanwan.gamesdk.statistics.util.Util;

import org.json.JSONObject;

/**
 * 渠道适配父类
 */
public abstract class SdkBaseAdapter {
    /**
     * sdk状态
     */
    protected enum SDKState {
        /**
         * Order matters: isInited, isInvokeLogin and isLogined compare ordinals (0 to 4 here), so
         * inserting or reordering constants changes those checks.
         */
        StateDefault, //未初始化
        StateIniting, //正在初始化
        StateInited, //初始化之后未登录
        StateLogin, //登录中
        StateLogined;//已经登录
    }
    /**
     * 状态
     */
    public SDKState state = SDKState.StateDefault;
    /**
     * 初始化后是否登录
     */
    private boolean loginAfterInit;
    /**
     * 上下文
     */
    protected Activity activity;

    public SdkBaseAdapter() {
        // Captured once at construction, so TWSDK must already hold its context when the subclass
        // is first created; other methods fetch the context from TWSDK afresh.
        activity = TWSDK.getInstance().getContext();

    }

    /**
     * 判断是否初始化{@link SDKState}
     */
    private boolean isInited() {
        // True for StateInited (2), StateLogin (3) and StateLogined (4); for StateIniting (1) or
        // StateDefault (0) it is false.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    /**
     * 解析参数
     *
     * @param params 参数对象
     */
    private void parseSDKParams(TWSDKParams params) {
        Log.i("tanwan", "f get params");
        //解析参数
        getParams(params);
    }

    /**
     * 初始化参数
     */
    protected abstract void getParams(TWSDKParams params);

    /**
     * 初始化逻辑
     */
    protected abstract void init();

    /**
     * 退出逻辑
     */
    protected abstract void exit();

    /**
     * 登录逻辑
     */
    protected abstract void login();

    /**
     * 注销逻辑
     */
    protected abstract void logout();

    /**
     * 支付逻辑
     */
    protected abstract void pay(TWPayParams params);

    /**
     * 初始化调用
     */
    public void initSDK(TWSDKParams params) {
        // Parameters are handed to the subclass before init() so its init logic can use them.
        parseSDKParams(params);
        Log.i("tanwan", "f init sdk");
        init();
        // The deferred login flag is read here, right after init() returns, and in initSucc.
        if (loginAfterInit) {
            loginSDK();
        }
    }

    /**
     * 退出成功调用
     */
    protected void exitSucc() {
        // 34 is the exit result code sent to TWSDK.
        TWSDK.getInstance().onResult(34, "exit success");
    }

    /**
     * 初始化回调
     */
    protected void initSucc() {
        // State is set before the deferred login below, so that loginSDK's isInited check passes
        // instead of calling init() again.
        state = SDKState.StateInited;
        TWSDK.getInstance().onResult(1, "init success");
        Log.i("tanwan", "init success");
        if (loginAfterInit) {
            // The flag is cleared before loginSDK so that a second initSucc cannot start a second
            // login. When init() succeeds synchronously, this also keeps initSDK's own check from
            // logging in again.
            loginAfterInit = false;
            loginSDK();
        }
    }

    /**
     * 是否发起过登录
     *
     * @return boolean
     */
    public boolean isInvokeLogin() {
        // True only in StateLogin: for example ordinal 3 satisfies 3 >= 3 and 3 < 4, while
        // StateLogined (4) fails the upper bound.
        return state.ordinal() >= SDKState.StateLogin.ordinal() && state.ordinal() < SDKState.StateLogined.ordinal();
    }

    /**
     * 登录成功调用
     */
    protected void loginSucc() {
        state = SDKState.StateLogined;
    }

    /**
     * 注销成功回调
     */
    protected void logoutSucc() {
        TWSDK.getInstance().onResult(8, "logout success");
    }

    /**
     * 是否登录
     *
     * @return boolean
     */
    public boolean isLogined() {
        // True only in StateLogined, the last constant.
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    /**
     * 登录口子
     */
    public void loginSDK() {
        Log.i("tanwan", "f login sdk");
        // Before init succeeds, this sets the flag, calls init() and returns; the actual login
        // then runs from initSucc.
        if (!isInited()) {
            // The flag makes login start once init has succeeded.
            loginAfterInit = true;
            init();
            return;
        }
        // Without a network nothing happens: state is unchanged and no result is reported to
        // TWSDK.
        if (TWSDKTools.isNetworkAvailable(TWSDK.getInstance().getContext())) {
            state = SDKState.StateLogin;
            login();
        }
    }

    /**
     * 注销口子
     */
    public void logoutSDK() {
        Log.i("tanwan", "f logout sdk");
        logout();
    }

    /**
     * 支付口子
     */
    public void paySDK(TWPayParams params)  {
        Log.i("tanwan", "f pay sdk");
        pay(params);
    }

    /**
     * 支付成功调用
     */
    protected void paySucc() {
        TWSDK.getInstance().onResult(10, "pay success");
    }

    /**
     * 支付失败调用
     */
    protected void payFail() {
        TWSDK.getInstance().onResult(11, "pay fail");
    }

    /**
     * 支付取消调用
     */
    protected void payCancel() {
        TWSDK.getInstance().onResult(33, "pay cancel");
    }

    /**
     * 登录成功返回json
     */
    protected String getThirdLoginParam( String uin, String token) {
        // If a put throws, the stack trace is printed and the JSON holding whatever keys were
        // already added is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", uin);
            jsonObject.put("access_token", token);
            jsonObject.put("uuid",Util.getDeviceParams(TWSDK.getInstance().getContext()));
            jsonObject.put("agent_id",CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext()));
            jsonObject.put("site_id",CommonFunctionUtils.getSiteId(TWSDK.getInstance().getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
