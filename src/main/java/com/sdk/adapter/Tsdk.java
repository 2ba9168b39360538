/*
 * Channel adapter that drives XxAPI through the SdkBaseAdapter hooks, shared as a lazily created
 * singleton. init registers an XxSDKCallBack that turns channel init, login, logout, pay and exit
 * results into TWSDK calls. It also installs a TWActivityCallback that forwards activity lifecycle
 * events to XxAPI. pay and sumitData copy fields from TW objects into their XX counterparts before
 * calling XxAPI. On successful login, onLoginResult sets the state directly and sends a JSON token
 * built by getThirdLoginParam.
 */
package com.sdk.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.tanwan.game.sdk.TWActivityCallback;
import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.gamesdk.base.CommonFunctionUtils;
import com.tanwan.gamesdk.statistics.util.Util;
import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXUserExtraData;
import com.xinxin.game.sdk.XxSDKCallBack;
import com.xinxin.game.sdk.verify.XxUser;
import com.xinxin.gamesdk.XxAPI;
import com.xinxin.gamesdk.net.model.ExtensionBean;

import org.json.JSONObject;

/**
 * 渠道初始化
 */
public class Tsdk extends SdkBaseAdapter {

    private static Tsdk mInstance;

    /**
     * Created on first call; since the base constructor reads TWSDK's context, the first call must
     * come after TWSDK has one.
     */
    public static Tsdk getInstance() {
        if (mInstance == null) {
            mInstance = new Tsdk();
        }
        return mInstance;
    }

    /**
     * The channel takes no parameters of its own.
     */
    @Override
    protected void getParams(TWSDKParams params) {
    }

    @Override
    public void exit() {
        Log.i("tanwan", "tanwan s exit");
		// The outcome arrives asynchronously through onExitResult in the callback registered by
		// init.
		XxAPI.getInstance().exit(TWSDK.getInstance().getContext());
    }

    @Override
    protected String getThirdLoginParam( String uid, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", uid);
            jsonObject.put("access_token", token);
            jsonObject.put("uuid", Util.getDeviceParams(TWSDK.getInstance().getContext()));
            jsonObject.put("agent_id", CommonFunctionUtils.getAgentId( TWSDK.getInstance().getContext()));
            jsonObject.put("site_id", CommonFunctionUtils.getSiteId( TWSDK.getInstance().getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("tanwan", "getThirdLoginParam = " + jsonObject.toString());
        return jsonObject.toString();
    }


    @Override
    public void init() {
        Log.i("tanwan", "tanwan s init");
		// Passes the activity captured at construction; every channel result for this session
		// comes back through the callback object given here.
		XxAPI.getInstance().initSDK(activity,

                null,
                new XxSDKCallBack() {
                    @Override
                    public void onExitResult(boolean exit) {
                        // Code 34 is the same exit code that exitSucc reports, sent only when the
                        // player chose to leave.
                        if (exit) TWSDK.getInstance().onResult(34, "exit success");
                    }

                    @Override
                    public void onExtension(ExtensionBean extensionBean) {

                    }

                    @Override
                    public void onInitResult(int code) {
                        // Only code 1 counts as success. Any other value just logs, which leaves
                        // the state unchanged and keeps a pending loginAfterInit set for a later
                        // successful init.
                        if (1==code){
                            Tsdk.this.initSucc();
                        }else {
                            Log.i("tanwan", "init fail");
                        }

                    }

                    @Override
                    public void onLoginResult(XxUser user) {
                        if (user != null) {
                            if (user.isSuc()) {
                                // Sets the state directly rather than through loginSucc, with the
                                // same effect that isLogined becomes true.
                                Tsdk.this.state = SDKState.StateLogined;
                                // Appending "" turns the user ID into a String whatever type
                                // getUserID returns.
                                String uid = user.getUserID() + "";
                                String sign = user.getToken(); // 获取联运登陆凭证
                                String tokenData = Tsdk.this.getThirdLoginParam( uid, sign);
                                // The JSON holding the openid, token, device and agent/site values
                                // goes to TWSDK with an empty second argument.
                                TWSDK.getInstance().onLoginResult(tokenData, "");
                            } else {
                                // A failed or null user only logs: no result reaches TWSDK and the
                                // state stays StateLogin.
                                Log.i("tanwan", "xxuser is not Success");
                            }
                        } else {
                            Log.i("tanwan", "xxuser is null");
                        }

                    }

                    @Override
                    public void onLogoutResult(int code) {
                        // Reported for every logout result, whatever code holds.
                        TWSDK.getInstance().onResult(8, "logout success");

                    }

                    @Override
                    public void onPayResult(int code) {
                        // Channel codes 10, 11 and 33 are passed on unchanged as TWSDK codes; any
                        // other code is dropped silently.
                        switch (code) {
                            case 10:
                                TWSDK.getInstance().onResult(10, "pay success");
                                break;
                            case 11:
                                TWSDK.getInstance().onResult(11, "pay fail");
                                break;
                            case 33:
                                TWSDK.getInstance().onResult(33, "pay cancel");
                        }

                    }

                });

        // Registered inside init, so lifecycle events reach XxAPI only after init has run;
        // onCreate, onWindowFocusChanged and onBackPressed are left empty and are not forwarded.
        TWSDK.getInstance().setActivityCallback(new TWActivityCallback() {

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onStop() {
				XxAPI.getInstance().onStop();
            }

            @Override
            public void onStart() {
				XxAPI.getInstance().onStart();
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
				XxAPI.getInstance().onSaveInstanceState(outState);
            }

            @Override
            public void onResume() {
				XxAPI.getInstance().onResume();
            }

            @Override
            public void onRestart() {
				XxAPI.getInstance().onRestart();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {
				XxAPI.getInstance().onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }

            @Override
            public void onPause() {
				XxAPI.getInstance().onPause();
            }

            @Override
            public void onNewIntent(Intent intent) {
				XxAPI.getInstance().onNewIntent(intent);
            }

            @Override
            public void onDestroy() {
				XxAPI.getInstance().onDestroy();
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

				XxAPI.getInstance().onConfigurationChanged(newConfig);
            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onActivityResult( int requestCode,  int resultCode, Intent data) {

				XxAPI.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void login() {
        Log.i("tanwan", "tanwan s login");
		// loginSDK sets StateLogin before this runs; the result comes back through onLoginResult.
		XxAPI.getInstance().login(TWSDK.getInstance().getContext());
    }

    @Override
    public void logout() {
        Log.i("tanwan", "tanwan s logout");
		// The result comes back through onLogoutResult, which reports code 8 regardless of its
		// value.
		XxAPI.getInstance().logout(TWSDK.getInstance().getContext());
    }

    @Override
    public void pay(TWPayParams params) {
        Log.i("tanwan", "tanwan s pay");
        // The game's order ID travels in the extension field, and the coin number is fixed at 100
        // rather than taken from params.
        XXPayParams pay_params=new XXPayParams();
        pay_params.setBuyNum(params.getBuyNum());
        pay_params.setCoinNum(100);
        pay_params.setExtension(params.getOrderID());
        pay_params.setPrice(params.getPrice());
        pay_params.setProductId(params.getProductId());
        pay_params.setProductName(params.getProductName());
        pay_params.setProductDesc(params.getProductDesc());
        pay_params.setRoleId(params.getRoleId());
        pay_params.setRoleLevel(params.getRoleLevel());
        pay_params.setRoleName(params.getRoleName());
        pay_params.setServerId(params.getServerId());
        pay_params.setServerName(params.getServerName());
        pay_params.setVip(params.getVip());

		XxAPI.getInstance().pay(TWSDK.getInstance().getContext(),
                pay_params);
    }

    public void sumitData(TWUserExtraData data) {
        Log.i("tanwan", "tanwan s sumitData");
        // Each TWUserExtraData field is copied one for one into the channel's type; a field added
        // to one side must be mapped here or it is not sent.
        XXUserExtraData xx_data=new XXUserExtraData();
        xx_data.setDataType(data.getDataType());
        xx_data.setServerID(data.getServerID());
        xx_data.setServerName(data.getServerName());
        xx_data.setRoleName(data.getRoleName());
        xx_data.setRoleLevel(data.getRoleLevel());
        xx_data.setRoleID(data.getRoleID());
        xx_data.setMoneyNum(data.getMoneyNum());
        xx_data.setRoleCreateTime(data.getRoleCreateTime());
        xx_data.setGuildId(data.getGuildId());
        xx_data.setGuildName(data.getGuildName());
        xx_data.setGuildLevel(data.getGuildLevel());
        xx_data.setGuildLeader(data.getGuildLeader());
        xx_data.setPower(data.getPower());
        xx_data.setProfessionid(data.getProfessionid());
        xx_data.setProfession(data.getProfession());
        xx_data.setGender(data.getGender());
        xx_data.setProfessionroleid(data.getProfessionroleid());
        xx_data.setProfessionrolename(data.getProfessionrolename());
        xx_data.setVip(data.getVip());
        xx_data.setGuildroleid(data.getGuildroleid());
        xx_data.setGuildrolename(data.getGuildrolename());

		XxAPI.getInstance().submitExtendData(TWSDK.getInstance().getContext(),
                xx_data);

    }

}
