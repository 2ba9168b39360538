/*
 * Hooks the Umeng analytics and push SDK into the app's lifecycle through delegates. InitDelegate
 * registers two delegates. The application delegate runs Init with the id and key. The activity
 * delegate tells the push agent that the app has started. Init configures the SDK and starts push
 * registration, which completes asynchronously. Only a successful registration stores the device
 * token that GetCID returns. Until then, and after a failure, GetCID returns null.
 */
package com.lorrenia.umpush;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.lorrenia.delegate.ActivityDelegateBase;
import com.lorrenia.delegate.AppDelegateBase;
import com.lorrenia.delegate.AppLifeDelegate;
import com.lorrenia.plugins.GameApplication;
import com.lorrenia.plugins.PlatformTool;
import com.lorrenia.plugins.ui.GameActivity;
import com.lorrenia.tool.Str;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UMengHelper {
    private final static String TAG = "UMengHelper";

    /**
     * Written only from the registration success callback, so it is null until registration
     * succeeds and a failure leaves it unchanged.
     */
    private static String deviceToken;

    public static String GetCID()
    {
        return deviceToken;
    }

    static void Init(Application app, String id, String key)
    {

        // An empty id skips both the SDK configuration and the push registration, so GetCID keeps
        // returning null.
        if( Str.isNullOrEmpty( id) ){
            Log.d(TAG,"Get UmengAppId Error ,  Skip Umeng Init");
            return;
        }

        // The environment string comes from the package info supplied by PlatformTool.
        UMConfigure.init(app, id, PlatformTool.getInstance().GetPkgInfo().env, UMConfigure.DEVICE_TYPE_PHONE, key);
        PushAgent mPushAgent = PushAgent.getInstance(app);

        //获取消息推送代理示例
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess "+s);
                deviceToken = s ;
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.d(TAG, "onFailure "+s + " s1:"+s1);
            }
        });
    }

    /**
     * initParam must hold at least two elements: the app id in slot 0 and the key in slot 1. They
     * are read only when the application onCreate fires, so the array's contents at that moment
     * are used, and a shorter array throws there.
     */
    public static void InitDelegate(final String[] initParam)
    {
        AppLifeDelegate.AddDelegate(new AppDelegateBase(){
            @Override
            public void onCreate() {
                super.onCreate();

                String id = initParam[0];
                String key = initParam[1];
                Init( GameApplication.getInstance() , id, key);
            }

        });

        AppLifeDelegate.AddDelegate(new ActivityDelegateBase(){
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Runs every time a delegated activity is created, not only once per process.
                PushAgent.getInstance(GameActivity.activity()).onAppStart();
            }
        });
    }

}
