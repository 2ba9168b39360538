/*
 * Unity player activity that stores itself in a static field for the rest of the plugin code and
 * forwards each lifecycle, result and input callback to AppLifeDelegate's activity delegate after
 * the parent's handling. With CHECK_UPDATE set, a start_loading layout replaces the Unity player
 * until a SET_UPDATE_FINISH message arrives through MsgTool; the player is then shown with the
 * layout overlaid on it. Otherwise, with SHOW_START_LOGO, the layout is overlaid at once. The
 * overlay stays until RemoveLoadingLogo is called, and UPDATE_LOADING_TXT messages or
 * setLoadingTxt change its text.
 */
package com.lorrenia.plugins.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrenia.delegate.AppLifeDelegate;
import com.lorrenia.plugins.Msg.IMsgCallback;
import com.lorrenia.plugins.Msg.MsgTool;
import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity {
	static final String TAG = "GameActivity";
	static final boolean CHECK_UPDATE = false; // 是否检查更新
    static final boolean SHOW_START_LOGO = true; //是否显示logo
	View logoView ;
	TextView loadingTxt;
	View checkNewView;
	/**
	 * Null before the first onCreate and after this activity is destroyed.
	 */
	private static Activity activity;
	public static Activity activity(){
		return activity;
	}
	private int GetResId(String strName, String strType)
	{
		// Looks resources up by name at run time; the result is 0 when none matches.
		return getResources().getIdentifier(strName, strType, getPackageName());
	}

	// 暂停游戏，裸屏检查更新
	private void PauseUnityCheckNew()
	{
		int resId = GetResId("start_loading", "layout");
		checkNewView = LayoutInflater.from(this).inflate(resId, null);
		// Replaces the Unity player as content, so the game view is hidden during the update
		// check.
		setContentView(checkNewView);

		Log.d(TAG, "Pause Unity");

		BindUIAndEvent();
	}

	// 绑定Loading文本更新与更新完成事件
	private void BindUIAndEvent()
	{
		loadingTxt = findViewById(GetResId("tv_start_loading", "id"));

		MsgTool.RegHandler("UPDATE_LOADING_TXT", new IMsgCallback() {
			@Override
			public void callback(Object data) {
				// Expects non-null data, since it calls toString on it.
				setLoadingTxt(data.toString());
			}
		});
		MsgTool.RegHandler("SET_UPDATE_FINISH", new IMsgCallback() {
			@Override
			public void callback(Object data) {
				// StartUnity posts its work to the UI thread, so this message may be sent from any
				// thread.
				StartUnity();
			}
		});

	}

	// 开始Unity并恢复游戏
	private void StartUnity()
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Start Unity");
				
				// Restores the Unity player as content, then overlays the loading layout on it
				// until RemoveLoadingLogo.
				setContentView(mUnityPlayer);
				mUnityPlayer.requestFocus();
				checkNewView = null;
				createLogoView();
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so code run during creation can already reach this activity.
		activity = this;
		super.onCreate(savedInstanceState);

		AppLifeDelegate.getActivityDelegate().getNeedCheckPrmissions();

	
		AppLifeDelegate.getActivityDelegate().onCreate(savedInstanceState);
		Log.d(TAG, "onCreate From Android");
		// Either pauses Unity behind the update check, or overlays the loading layout on the Unity
		// player.
		if (CHECK_UPDATE) {
			PauseUnityCheckNew();
		} else if (SHOW_START_LOGO) {
			createLogoView();
		}
	}
	private void createLogoView(){
		int resId = GetResId("start_loading", "layout");
		logoView = LayoutInflater.from(this).inflate(resId,null);
		// Added as a child of the Unity player so it covers the game view.
		mUnityPlayer.addView(logoView);
		// findViewById searches the activity's content, which now holds the player and this
		// layout.
		loadingTxt = findViewById(GetResId("tv_start_loading", "id"));
		loadingTxt.setText("加载中...");
	}
	public void RemoveLoadingLogo()
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Remove loading view");
				// The guard makes repeated calls harmless, since a second call finds logoView
				// null.
				if(logoView!=null && mUnityPlayer!=null){
					mUnityPlayer.removeView(logoView);
					logoView = null;
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLifeDelegate.getActivityDelegate().onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppLifeDelegate.getActivityDelegate().onBackPress();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppLifeDelegate.getActivityDelegate().onConfigurationChanged(newConfig);
	}

	



	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppLifeDelegate.getActivityDelegate().onDestroy();
		// Cleared only if it still points at this instance, so a newer activity created before
		// this one is destroyed stays reachable.
		if (activity == this) activity = null;
		Log.d(TAG, "onDestroy Form Android");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A true result from the delegate consumes the key, and the parent never sees it.
		if(AppLifeDelegate.getActivityDelegate().onKeyDown(keyCode, event)){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLifeDelegate.getActivityDelegate().onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AppLifeDelegate.getActivityDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		AppLifeDelegate.getActivityDelegate().onRestart();
	}


	@Override
	protected void onResume() {
		super.onResume();
		AppLifeDelegate.getActivityDelegate().onResume();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppLifeDelegate.getActivityDelegate().onSaveInstanceState(outState);
	}


	@Override
	protected void onStart() {
		super.onStart();
		AppLifeDelegate.getActivityDelegate().onStart();
	}


	@Override
	protected void onStop() {
		super.onStop();
		AppLifeDelegate.getActivityDelegate().onStop();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		AppLifeDelegate.getActivityDelegate().onWindowFocusChanged(hasFocus);
	}
	public void setLoadingTxt(final String txt)
	{
		// Does nothing when no activity is current; the text is set on the UI thread, and only if
		// a loading text view has been bound.
		if(activity() == null) return;
		activity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingTxt != null) {
					loadingTxt.setText(txt);
				}
			}
		});

	}
}
