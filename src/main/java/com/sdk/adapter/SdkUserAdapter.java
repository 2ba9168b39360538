/*
 * Implements TWUserAdapter by forwarding exit, login, logout and extra-data submission to the Tsdk
 * singleton. Constructing it starts channel initialization with TWSDK's parameters.
 * isSupportMethod splits the comma-separated control type read from the context and checks whether
 * the requested method name is among the pieces.
 */
package com.sdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWUserAdapter;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.game.sdk.utils.TWArrays;
import com.tanwan.gamesdk.base.CommonFunctionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 用户接口类反射适配器
 */
public class SdkUserAdapter
        extends TWUserAdapter {
    private Object obj;
    private Class<?> cls;


    public SdkUserAdapter(Activity activity) {

        Log.i("tanwan", "reflect a success");
        // Creating this adapter is what starts channel init, so TWSDK must already hold its params
        // and context at this point.
        Tsdk.getInstance().initSDK(TWSDK.getInstance().getSDKParams());
    }

    private void reflectMethod(String method) {
        try {
            Method m = cls.getMethod(method);
            m.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void exit(){
        Log.i("tanwan", "f exit sdk");
        Tsdk.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String method) {
        Log.d("tanwan", "method : isSupportMethod");
        String controlType = CommonFunctionUtils.getControlType(TWSDK.getInstance().getContext());
        ArrayList<String> tmpList = new ArrayList<String>();
        String item;
        // 按逗号拆分控制类型列表
        while (controlType.contains(",")) {
            // Each pass takes the text before the first comma and keeps the rest, e.g.
            // "login,pay,exit" yields "login", then "pay", leaving "exit".
            item = controlType.substring(0, controlType.indexOf(","));
            controlType = controlType.substring(controlType.indexOf(",") + 1,
                    controlType.length());
            tmpList.add(item);
        }
        // The remainder after the last comma, or the whole string when there is none, is always
        // added, so an empty control type gives one empty entry.
        tmpList.add(controlType);
        String[] methods = new String[tmpList.size()];
        for (int i = 0; i < tmpList.size(); i++) {
            methods[i] = tmpList.get(i);
            Log.d("sougounew", "method : " + methods[i]);
        }
        // The split names are copied into an array because TWArrays.contain takes an array.
        return TWArrays.contain(methods, method);
    }

    @Override
    public void login(){
        Log.i("tanwan", "f login sdk");
        Tsdk.getInstance().loginSDK();
    }

    @Override
    public void logout(){
        Log.i("tanwan", "f logout sdk");
        Tsdk.getInstance().logoutSDK();
    }

    @Override
    public void startGameCenter(String parameters) {

    }

    @Override
    public void submitExtraData(TWUserExtraData data) {
        Tsdk.getInstance().sumitData(data);
    }
}
