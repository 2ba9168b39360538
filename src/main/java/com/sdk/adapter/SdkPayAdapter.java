/*
 * Bridges the TWPay interface to the channel: pay forwards its parameters to the Tsdk singleton's
 * paySDK, and isSupportMethod answers true for any name.
 */
package com.sdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.tanwan.game.sdk.TWPay;
import com.tanwan.game.sdk.TWPayParams;

/**
 * 充值android接口反射适配器
 */
public class SdkPayAdapter
        implements TWPay {

    public SdkPayAdapter(Activity context) {

        Log.i("tanwan", "reflect b success");

    }

    @Override
    public boolean isSupportMethod(String method) {

        return true;
    }


    @Override
    public void pay(TWPayParams params)  {
        Log.i("tanwan", "f pay sdk");
        Tsdk.getInstance().paySDK(params);
    }
}
