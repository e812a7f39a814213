/*
 * Keeps process-wide state in static fields and offers device and environment queries. Screen
 * size, city, channel, network type and mode flags are set by callers and read back elsewhere,
 * with network type also mirrored into BusinessController. Two lists of one-shot listeners are
 * filled by add methods and emptied after each fire call. CacheBeans are registered under a key
 * built from hash code and class name, and must be looked up with that same string.
 */
package com.ctrip.fun.controller;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.ctrip.fun.BaseApplication;

import ctrip.business.cache.CacheBean;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class AppState {

	private static ArrayList<VoidCallback> voidCallbacks = new ArrayList<VoidCallback>();
	private static ArrayList<BoolCallback> boolCallbacks = new ArrayList<BoolCallback>();

	private static String netType = "";
	private static boolean initialized = false;

	/**
	 * Keyed by hashCode, '#', then class name, so a bean whose hashCode is 12345 sits under 12345#
	 * followed by its class name; two beans with the same hash code and class share a key and the
	 * later put replaces the earlier.
	 */
	private static HashMap<String, CacheBean> cacheBeans = new HashMap<String, CacheBean>();

	private static String cityName = "";
	private static String cityCode = "";
	private static String channelId = "";

	public static boolean foregroundFlag = false;
	public static boolean offlineMode = false;
	public static boolean debugMode = false;

	/**
	 * Zero until updateScreenSize or a setter runs; BootupThread reads these values at startup.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	/**
	 * 内部存储可用空间是否大于30M
	 */
	public static boolean hasEnoughStorage() {
		// Free space is available blocks times block size, both long so the product cannot
		// overflow; the threshold 30 * 1024 * 1024 is 31,457,280 bytes and the test is strictly
		// greater, so with 4096-byte blocks 7,680 free blocks returns false and 7,681 is the least
		// that passes.
		StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = fs.getBlockSize();
		long blockCount = fs.getAvailableBlocks();

		LogUtil.d("appController-isMemorySizeAvailable,blockSize:" + blockSize + ",availableBlocks:" + blockCount);
		if (blockSize * blockCount > 30 * 1024 * 1024) {
			return true;
		} else {
			return false;
		}

	}

	public static String getAppVersionName() {
		String resultVersion = "";
		try {
			PackageManager manager = BaseApplication.getInstance().getPackageManager();
			PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
			resultVersion = info.versionName;
		} catch (NameNotFoundException e) {
		}
		return resultVersion;
	}

	/** 应用名（manifest 的 label） */
	public static String getAppName() {
		Context context = BaseApplication.getInstance();
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * Unlike getAppVersionName this uses the given context, and yields 0 after printing the stack
	 * trace when the package is not found.
	 */
	public static int getAppVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static void putCacheBean(CacheBean cache) {
		if (cache != null) {
			// getCacheBean only finds this entry when given this exact hashCode#className string,
			// and removeCacheBean rebuilds it the same way, so the bean's hashCode must not change
			// while it is registered.
			String key = cache.hashCode() + "#" + cache.getClass().getName();
			cacheBeans.put(key, cache);
		}
	}

	public static void removeCacheBean(CacheBean cache) {
		if (cache != null) {
			String key = cache.hashCode() + "#" + cache.getClass().getName();
			cacheBeans.remove(key);
		}
	}

	public static CacheBean getCacheBean(String cacheBeanKey) {
		return cacheBeans.get(cacheBeanKey);
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int screenWidth) {
		AppState.screenWidth = screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int screenHeight) {
		AppState.screenHeight = screenHeight;
	}

	public static String getCityCode() {
		return cityCode;
	}

	public static void setCityCode(String cityCode) {
		AppState.cityCode = cityCode;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static void setChannelId(String channelId) {
		AppState.channelId = channelId;
	}

	public static String getCityName() {
		return cityName;
	}

	public static void setCityName(String cityName) {
		AppState.cityName = cityName;
	}

	public static synchronized void addVoidCallback(VoidCallback callback) {
		voidCallbacks.add(callback);
	}

	public static synchronized void clearVoidCallbacks() {
		voidCallbacks.clear();
	}

	public static synchronized void removeVoidCallback(VoidCallback callback) {
		voidCallbacks.remove(callback);
	}

	/**
	 * Calls each listener once in the order added, then clears the list so every listener is
	 * one-shot.
	 */
	public static void fireVoidCallbacks() {
		for (VoidCallback callback : voidCallbacks) {
			callback.onEvent();
		}
		AppState.clearVoidCallbacks();
	}

	public static void fireBoolCallbacks(boolean result) {
		// Iterates a copy, so a listener that adds or removes listeners from inside onResult does
		// not disturb this loop.
		ArrayList<BoolCallback> caches = new ArrayList<BoolCallback>();
		caches.addAll(boolCallbacks);

		for (BoolCallback callback : caches) {
			callback.onResult(result);
		}
		AppState.clearBoolCallbacks();
	}

	public static synchronized void addBoolCallback(BoolCallback callback) {
		boolCallbacks.add(callback);
	}

	public static synchronized void clearBoolCallbacks() {
		boolCallbacks.clear();
	}

	public static synchronized void removeBoolCallback(BoolCallback callback) {
		boolCallbacks.remove(callback);
	}

	public static boolean isOfflineMode() {
		return offlineMode;
	}

	public static void setOfflineMode(boolean offlineMode) {
		AppState.offlineMode = offlineMode;
	}

	public static boolean isForeground() {
		return foregroundFlag;
	}

	public static void setForeground(boolean foreground) {
		foregroundFlag = foreground;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static void setDebugMode(boolean debugMode) {
		AppState.debugMode = debugMode;
	}

	public static String getNetType() {
		return netType;
	}

	public static void setNetType(String netType) {
		// Also stores the value in BusinessController under CacheKeyEnum.netType, keeping both
		// copies equal when set through here.
		AppState.netType = netType;
		BusinessController.setAttribute(CacheKeyEnum.netType, netType);
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void setInitialized(boolean initialized) {
		AppState.initialized = initialized;
	}

	/**
	 * 获取设备标识：WiFi MAC地址 + 设备ID + ":" + 本地保存的随机UUID，最长64位
	 */
	public static String getDeviceId2() {
		// Result is the MAC without colons, the telephony device ID, a colon, then a stored
		// dash-free UUID, cut to 64 characters; a 12-character MAC and 15-digit ID give 27, plus 1
		// for the colon and 32 for the UUID makes 60, so nothing is cut, while longer input loses
		// the end of the UUID first.
		String macId = "";
		WifiManager wifiMgr = (WifiManager) BaseApplication.getInstance().getSystemService("wifi");
		if(wifiMgr != null){
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
				macId = wifiInfo.getMacAddress().replace(":", "");
			}
		}

	      String phoneInfor = ((TelephonyManager) BaseApplication.getInstance().getSystemService("phone"))
	              .getDeviceId(); // phone
	      String information = macId + phoneInfor;
	      
	      	String uuid = getStoredUuid();
		    // An empty stored value means no UUID was saved yet; a new one is made, stripped of
		    // dashes, and saved so later calls reuse it.
		    if("".equals(uuid)){
			     uuid = UUID.randomUUID().toString();
			      uuid = uuid.replace("-", "");
			      saveUuid(uuid);
		    }
		    information += ":"+uuid;
	        // 设备标识的最大长度
	        int infoMaxLen = 64;

	        if (information.length() > infoMaxLen) {
	            information = information.substring(0, infoMaxLen);
	        }
	        return information;
	      
	}
	
	private static String getStoredUuid(){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
	     String uuid = sp.getString("DeviceRondomUUID", "");
	     return uuid;
	}
	
	private static void saveUuid(String uuid){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
	    SharedPreferences.Editor editor = sp.edit();
	    editor.putString("DeviceRondomUUID", uuid);
	    editor.commit();
	}

	public static boolean isWifiConnected(){
		ConnectivityManager connManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);

		// No active network gives null and so false; any active type other than Wi-Fi also gives
		// false.
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}
	
	public static String getWifiMacAddress(){
		// Same MAC lookup as getDeviceId2: colons removed, and an empty string when the Wi-Fi
		// service, connection info or address is missing.
		String macId = "";
		WifiManager wifiMgr = (WifiManager) BaseApplication.getInstance().getSystemService("wifi");
		if(wifiMgr != null){
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
				macId = wifiInfo.getMacAddress().replace(":", "");
			}
		}
		return macId;
	}
	public static void updateScreenSize() {
		WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getSystemService(
				Context.WINDOW_SERVICE);
		// Copies the default display's current size into the static fields, which keep that value
		// until this runs again.
		Display display = windowManager.getDefaultDisplay();

		setScreenHeight(display.getHeight());
		setScreenWidth(display.getWidth());
	}

	/**
	 * 外部存储已挂载且可用空间大于30M
	 */
	public static boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		// Space is only measured when the state is MEDIA_MOUNTED; any other state returns false
		// without touching StatFs, and the 30 MB test matches hasEnoughStorage.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs fs = new StatFs(path.getPath());
			long blockSize = fs.getBlockSize();
			long blockCount = fs.getAvailableBlocks();
			long availableSize = blockSize * blockCount;
			if (availableSize > 30 * 1024 * 1024) {
				mExternalStorageAvailable = true;
			}
		}
		return mExternalStorageAvailable;
	}

	/**
	 * 判断系统是否开启了“不保留活动”选项
	 */
	public static boolean isAlwaysFinishActivitiesEnabled(Application app) {
		// The setting defaults to 0 when absent, so only a stored value of 1 returns true.
		return Settings.System.getInt(app.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
	}
}
