/*
 * Lazily created singleton that gives the game device and platform helpers: identifiers, network
 * type and Wi-Fi level, screen size, brightness and notch, clipboard, toasts, settings pages, APK
 * install, a battery receiver and permission checks. Most methods act on the activity returned by
 * GameActivity.activity(), so they need it to be created and not yet destroyed. GetPkgInfo instead
 * reads through the application instance and caches the parsed PkgInfo.json after its first call.
 */
package com.lorrenia.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorrenia.plugins.ui.GameActivity;
import com.lorrenia.tool.AssetHelper;
import com.lorrenia.tool.JsonTool;
import com.lorrenia.tool.PkgInfo;

import java.io.File;
import java.lang.reflect.Field;

import notchtools.geek.com.notchtools.NotchTools;

public class PlatformTool {
	/**
	 * The battery receiver currently registered, or null; regBatteryReceiver replaces it.
	 */
	private BatteryReciver batteryReciver;
	/**
	 * Filled on the first GetPkgInfo call and reused afterwards.
	 */
	private PkgInfo pkgInfo;
	private static PlatformTool instance ;
	public static PlatformTool getInstance(){
		// Created on first call and kept for the life of the process.
		if(instance == null){
			instance = new PlatformTool();
		}
		return instance;
	}
	private final static String TAG = "PlatformTool";
	private Activity getActivity(){
		return GameActivity.activity();
	}
	public String GetAndroidID() {
		return Settings.Secure.getString(this.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	public String GetMacAddress() {
		// Builds an id from the prefix "35", seven digits and the serial; each digit is the length
		// mod 10 of one Build field, so a BOARD of length 12 adds 2.
		StringBuilder androidId = new StringBuilder("35");
		androidId.append(Build.BOARD.length()%10).append(Build.BRAND.length()%10).append(Build.CPU_ABI.length()%10)
				.append(Build.DEVICE.length()%10).append(Build.MANUFACTURER.length()%10).append(Build.MODEL.length()%10)
				.append(Build.PRODUCT.length()%10);
			try {
				// SERIAL is read by reflection; if that fails, or the value is null so toString
				// throws, the literal "serial" is appended instead.
				Field field = Build.class.getField("SERIAL");
				String seri = field.get(null).toString();
				androidId.append(seri);
			} catch (Exception e) {
				androidId.append("serial");
			}
		return androidId.toString();
	}
	/**
	 * 读取 PkgInfo.json 的信息
	 */
	public PkgInfo GetPkgInfo(){
		if(this.pkgInfo == null){
			// Uses the application instance, so this works before any activity exists.
			String str = AssetHelper.readString(GameApplication.getInstance(),"PkgInfo.json");
			this.pkgInfo = JsonTool.toObj(str,PkgInfo.class);
			// On a parse failure an empty PkgInfo is cached, so the file is not read again and
			// callers get default fields rather than null.
			if(this.pkgInfo == null){
				Log.e(TAG," getPkginfo Error , Read Str:" + str );
				this.pkgInfo = new PkgInfo();
			}
		}
		return this.pkgInfo;
	}

	public void OpenSettingPanel(){
		// Opens this app's own details page in system settings.
		Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
		getActivity().startActivity(localIntent);
	}
	public void OpenSystemSettingPanel(){
		Intent localIntent = new Intent("android.settings.SETTINGS");
		getActivity().startActivity(localIntent);
	}
	public void copyTextToClipboard(final String text){
		// The clipboard is set on the UI thread, so this method returns before the copy happens.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ClipboardManager clip  = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData data = ClipData.newPlainText("data",text);
				clip.setPrimaryClip(data);
			}
		};
		getActivity().runOnUiThread(r);
	}
	public int getMobileNetType(){
		int code = 0; // 0:无网络  1:未知  2:2G  3:3G  4:4G
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = null;
		// Without a connectivity service the result stays 0, the same as no network.
		if (connectivityManager != null) {
			mNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// Wi-Fi and other non-mobile networks also give 0.
			if (mNetworkInfo != null && mNetworkInfo.getType()== ConnectivityManager.TYPE_MOBILE) {
				switch(mNetworkInfo.getSubtype()){
					case TelephonyManager.NETWORK_TYPE_GPRS :
					case TelephonyManager.NETWORK_TYPE_EDGE :
					case TelephonyManager.NETWORK_TYPE_CDMA :
					case TelephonyManager.NETWORK_TYPE_1xRTT :
					case TelephonyManager.NETWORK_TYPE_IDEN :
						code = 2;
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS :
					case TelephonyManager.NETWORK_TYPE_EVDO_0 :
					case TelephonyManager.NETWORK_TYPE_EVDO_A :
					case TelephonyManager.NETWORK_TYPE_HSDPA :
					case TelephonyManager.NETWORK_TYPE_HSUPA :
					case TelephonyManager.NETWORK_TYPE_HSPA :
					case TelephonyManager.NETWORK_TYPE_EVDO_B :
					case TelephonyManager.NETWORK_TYPE_EHRPD :
					case TelephonyManager.NETWORK_TYPE_HSPAP :
						code = 3;
						break;
					case TelephonyManager.NETWORK_TYPE_LTE :
						code = 4;
						break;
					default :
						// Subtypes not listed are matched by name: a subtype named WCDMA gives 3,
						// any other unknown name gives 1.
						String _strSubTypeName = mNetworkInfo.getSubtypeName();
						if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")|| _strSubTypeName.equalsIgnoreCase("WCDMA")|| _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
							code = 3;
						} else {
							code = 1;
						}
						break;
				}
			} else {
				code = 0;
			}
		}
		return code;
	}
	/**
	 * 获取刘海的高度
	 */
	public int getNotchHeight(){
		NotchTools fullScreenTools = NotchTools.getFullScreenTools();
		// Returns 0 on a screen without a notch.
		if(fullScreenTools.isNotchScreen(GameActivity.activity().getWindow())){
			return fullScreenTools.getNotchHeight(GameActivity.activity().getWindow());
		}

		return 0;
	}
	public float getScreenBrightness(){
		// A negative value means the window follows the system brightness rather than its own
		// override.
		return getActivity().getWindow().getAttributes().screenBrightness;
	}
	public String getScreenRealSize(){
		Activity context = GameActivity.activity();
		Point point = new Point();
		int apilevel = Build.VERSION.SDK_INT;
		// From API 17 getRealSize gives the full display; older versions fall back to display
		// metrics.
		if (apilevel >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			context.getWindowManager().getDefaultDisplay().getRealSize(point);
		}
		else {
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			point.x = dm.widthPixels;
			point.y = dm.heightPixels;
		}
		// Swapped so x is always the longer side: a portrait 1080x2340 becomes x=2340, y=1080,
		// whatever the orientation; the point is returned as JSON.
		if(point.x < point.y){
			int t = point.x;
			point.x = point.y;
			point.y = t;
		}
		return JsonTool.toStr(point);
	}
	public int getWifiSingleLevel(){
		// The Wi-Fi service is taken from the application context rather than the activity.
		WifiManager wifiManager = (WifiManager) getActivity().getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if(wifiManager == null){
			return 0;
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if(wifiInfo == null){
			return 0;
		}
		// RSSI is mapped to levels 0 to 3; 0 is also returned when the manager or connection info
		// is missing.
		return WifiManager.calculateSignalLevel(wifiInfo.getRssi(),4);

	}
	public boolean installApkAtPath(String strFilePath){
		if(strFilePath == null)
		{
			Log.e("SelfUpdate", "SelfUpdate.installApk strFilePath is null");
			return false;
		}
		File file = new File(strFilePath);
		if (!file.exists()) {
			Log.e("SelfUpdate", "SelfUpdate.installApk file not exist");
			return false;
		}
		// Files under /data/data are first given mode 755 so the installer can read them; a
		// non-zero exit code or any exception returns false without starting the install.
		if(strFilePath.startsWith("/data/data"))
		{
			try
			{
				String strChmodCommand="chmod 755 "+strFilePath;
				Process process = Runtime.getRuntime().exec(strChmodCommand);
				if(process.waitFor()!=0)
				{
					Log.e("chmod", strChmodCommand);
					return false;
				}
			}catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
		
		Context ctx=getActivity();
		Intent intent = new Intent();
		// NEW_TASK starts the installer as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		intent.setAction(Intent.ACTION_VIEW);  
		// The APK is passed as a file URI with the package-archive MIME type.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
		ctx.startActivity(intent);
		// True only means the installer was started, not that the install finished.
		return true;
	}
	/**
	 * 是否为刘海屏
	 */
	public boolean isNotchScreen() {
		return NotchTools.getFullScreenTools().isNotchScreen(GameActivity.activity().getWindow());
	}


	public boolean isNotiPushOpen(){
		NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
		return manager.areNotificationsEnabled();
	}
	/**
	 * True only when the permission is denied and no rationale should be shown, which the platform
	 * reports both after the user chose not to be asked again and before the first request.
	 */
	public boolean isVoicePermissionRefuse(){
		Activity activity = GameActivity.activity();
		if(ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
			return true;
		}
		return false;
	}
	public void regBatteryReceiver(boolean flag){
		// Any existing receiver is unregistered first, so true twice leaves one receiver and false
		// just removes it.
		if(this.batteryReciver != null)
		{
			getActivity().unregisterReceiver(this.batteryReciver);
			this.batteryReciver = null;
		}
		if(flag){
			this.batteryReciver = new BatteryReciver();
			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			getActivity().registerReceiver(this.batteryReciver,filter);
		}
	}
	/**
	 * Needs the current activity to be a GameActivity; the removal itself runs on the UI thread.
	 */
	public void removeLodingView(){
		((GameActivity)GameActivity.activity()).RemoveLoadingLogo();
	}
	public void setScreenBrightness(float value){
		// Only values above 1 are ignored; negative values are applied and return the window to
		// system brightness.
		if(value > 1 ) return;
		final Window window = getActivity().getWindow();
		final WindowManager.LayoutParams layoutParams = window.getAttributes();

		// The params object is changed on the calling thread but only applied to the window on the
		// UI thread.
		layoutParams.screenBrightness = value;
		getActivity().runOnUiThread(
				new Runnable(){public void run(){window.setAttributes(layoutParams);}});
	}
	public void showToast(String txt,boolean ShortTips){
		// The toast is made on the calling thread, so that thread needs a Looper, such as the UI
		// thread.
		Toast.makeText(getActivity(),txt,ShortTips?Toast.LENGTH_SHORT:Toast.LENGTH_LONG).show();
	}
}
