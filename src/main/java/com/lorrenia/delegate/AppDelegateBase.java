/*
 * Base for application-level delegates: the application hands them attachBaseContext,
 * configuration, create and terminate callbacks, and each override is optional.
 */
package com.lorrenia.delegate;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Every application callback does nothing by default, so subclasses override only what they need.
 */
public abstract class AppDelegateBase {
    public void attachBaseContext(Context base) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onCreate() {}
    public void onTerminate() {}
}
