/*
 * Holds the single app-level and activity-level fan-out delegates as static state and routes each
 * registered object to one of them by its type.
 */
package com.lorrenia.delegate;

import android.util.Log;

public class AppLifeDelegate {
    private static AppDelegate appDelegate = new AppDelegate();
    private static ActivityDelegate activityDelegate = new ActivityDelegate();
    public static void AddDelegate(Object delegate)
    {
        if (delegate instanceof AppDelegateBase) {
            appDelegate.add(((AppDelegateBase)delegate));
        }else if (delegate instanceof  ActivityDelegateBase)
        {
            activityDelegate.add(((ActivityDelegateBase)delegate));
        }else {
            // An object of neither type, including null, is only logged and receives no callbacks.
            Log.e("AddDelegate","UnSupport DelegateType "+delegate);
        }
    }

    public static ActivityDelegateBase getActivityDelegate() {
        return activityDelegate;
    }

    public static AppDelegateBase getAppDelegate()
    {
        return appDelegate;
    }
}
