/*
 * Forwards application-level callbacks to its child delegates in the order they were added, after
 * first calling the no-op base version. Unlike the activity fan-out, it has no permission handling
 * and no callback that can stop the loop early.
 */
package com.lorrenia.delegate;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

class AppDelegate extends AppDelegateBase {
    /**
     * Filled through AppLifeDelegate.AddDelegate; each child receives every forwarded callback.
     */
    private List<AppDelegateBase> appDelegateList = new ArrayList<>();

    public void add( AppDelegateBase delegateBase)
    {
        appDelegateList.add(delegateBase);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for( AppDelegateBase delegateBase : appDelegateList)
        {
            delegateBase.attachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for( AppDelegateBase delegateBase : appDelegateList)
        {
            delegateBase.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for( AppDelegateBase delegateBase : appDelegateList)
        {
            delegateBase.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for( AppDelegateBase delegateBase : appDelegateList)
        {
            delegateBase.onTerminate();
        }
    }
}
