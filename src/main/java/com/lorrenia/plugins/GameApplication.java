/*
 * Application subclass that records itself in a static field and forwards the attach,
 * configuration, create and terminate callbacks to the AppLifeDelegate app delegate, each after
 * the parent's handling. onCreate also runs module injection before the delegate and then starts
 * Bugly crash reporting.
 */
package com.lorrenia.plugins;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lorrenia.delegate.AppLifeDelegate;
import com.lorrenia.delegate.ModuleInject;
import com.tencent.bugly.crashreport.CrashReport;
import com.xinxin.game.sdk.XXApplication;

public class GameApplication extends XXApplication {

	static Application instance;
	public static Application getInstance() {
		return instance;
	}
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		AppLifeDelegate.getAppDelegate().attachBaseContext(base);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppLifeDelegate.getAppDelegate().onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		// Set before super.onCreate so code run during creation can already reach it; GetPkgInfo
		// reads assets through this instance.
		instance = this;
		super.onCreate();
		ModuleInject.InJect();
		AppLifeDelegate.getAppDelegate().onCreate();
		// The Bugly app id comes from PkgInfo.json, read and cached here.
		CrashReport.initCrashReport(this, PlatformTool.getInstance().GetPkgInfo().buglyAppId_And,false);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		AppLifeDelegate.getAppDelegate().onTerminate();
	}
}
