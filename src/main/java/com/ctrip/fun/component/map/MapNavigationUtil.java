/*
 * Lets the user pick an installed map app and hands it the destination for navigation. Callers get
 * the shared singleton through getInstance, which also replaces the static context used for every
 * install check, string, toast and startActivity. startNavigation stores the destination Bundle
 * and opens the chooser. The chooser rebuilds mapApps (saved choice first, then other installed
 * apps) and shows their labels in a list dialog. A tap calls the matching navigate method with
 * coordinates from the Bundle and persists that pick through UserRecordSync, and each navigate
 * method builds an app-specific intent and shows the not-supported toast when launching fails.
 */
package com.ctrip.fun.component.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garnemex.golf.R;

import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.dialog.DialogUtil;
import ctrip.business.controller.BusinessController;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.viewcache.city.UserRecordSync;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MapNavigationUtil {

	private static final String TAG = "MapNavigationUtil";
	
	/**
	 * Overwritten on every getInstance call, so the most recent caller's context is the one all
	 * methods use.
	 */
	private static Context appContext; 
	
	
	/**
	 * Key under which the chosen map type is stored; saveMapType writes it and loadSavedMapType
	 * reads it back.
	 */
	private static final String MAP_TYPE_KEY = "map_type_tag";
	
	private static final String BAIDU_LABEL = "百度地图";
	
	private static final String BAIDU_KEY = "baidu";
	
	private static final String AUTONAVI_LABEL = "高德地图";
	
	private static final String AUTONAVI_KEY = "autonavi";
	
	private static final String SYSTEM_LABEL = "系统地图";
	
	/**
	 * The google key is shown under the generic system-map label rather than a label of its own.
	 */
	private static final String GOOGLE_KEY = "google";
	
	/**
	 * 高德地图最低支持版本（版本号去掉点号后的数值）
	 */
	private static final double MIN_AMAP_VERSION = 413;
	
	

	
	/**
	 * Eagerly built single instance; its geoBundle and mapApps are shared by every caller.
	 */
	private static MapNavigationUtil instance = new MapNavigationUtil();
	
	/**
	 * MODE_ALL lists every supported installed app with the saved one first; any other mode lists
	 * only the google entry.
	 */
	public static int MODE_ALL = 1;
	
	public static int MODE_GOOGLE = 2;
	
	/**
	 * 目的地的经纬度信息
	 * */
	private Bundle geoBundle;
	
	
	/**
	 * Rebuilt by refreshMapApps; its order is the dialog's order, and click positions index into
	 * it.
	 */
	private ArrayList<MapAppInfo> mapApps = new ArrayList<MapAppInfo>();

	private MapNavigationUtil() {
		
	}

	public static MapNavigationUtil getInstance(Context context) {
		appContext = context; 
		return instance;
	}
	
	public void navigateBaidu(String fromLongitude,String fromLatitude,String fromName,String toLongitude,String toLatitude,String toName){
		Intent intent = null;
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("intent://map/direction?origin=latlng:");
			sb.append(fromLatitude + "," + fromLongitude );
			if(!TextUtils.isEmpty(fromName)) {
				sb.append("|name:" + fromName);
			}
			sb.append("&destination=");
			
			// If either destination coordinate is empty, the destination carries only the name
			// part.
			if(!StringUtil.emptyOrNull(toLatitude) && !StringUtil.emptyOrNull(toLongitude)) {
				sb.append("latlng:");
				sb.append(toLatitude + "," + toLongitude);
			}
			// An empty destination name is replaced by a fixed endpoint name, so the name part is
			// always present.
			if(!TextUtils.isEmpty(toName)) {
				sb.append("|name:" + toName);
			}else {
				sb.append("|name:终点");
			}
			
			sb.append("&mode=driving");
			sb.append("&coord_type=gcj02");
			sb.append("&src=ctrip|ctripWiress" + "#Intent;");
			sb.append("scheme=bdapp;package=com.baidu.BaiduMap;end");
			
			Log.d("tag","baidu intentUri"+sb.toString());
			intent = Intent.getIntent(sb.toString());
			appContext.startActivity(intent);
		} catch (Exception e) {
			Log.e("intent", e.getMessage());
			UiUtil.showToast(appContext.getString(R.string.map_navigation_not_support_tip));
		}

	}
	
	/**
	 * Opens an http maps URL with saddr and daddr as lat,lng pairs, pinned by setClassName to one
	 * activity so no other handler is chosen. An empty destination coordinate shows a plain
	 * message and launches nothing.
	 */
	public void navigateGoogle(String fromLongitude,String fromLatitude,String fromName,String toLongitude,String toLatitude,String toName) {
		
		if(TextUtils.isEmpty(toLatitude) || TextUtils.isEmpty(toLongitude)) {
			UiUtil.showToast("toLatitude or  toLongitude is null");
			
		}else {
			StringBuffer sb = new StringBuffer();
			sb.append("http://maps.google.com/maps?");
			sb.append("saddr=" + fromLatitude + "," + fromLongitude);
			sb.append("&daddr=" + toLatitude + "," + toLongitude);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(sb.toString()));
			intent.addFlags(0);
			intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			try {
				appContext.startActivity(intent);
			} catch (Exception e) {
				LogUtil.e("start google map exception:" + e);
				UiUtil.showToast(appContext.getString(R.string.map_navigation_not_support_tip));
			}
		}
	}

	/**
	 * Checks the installed version against MIN_AMAP_VERSION before launching; the viewMap URI
	 * carries only the destination name and coordinates.
	 */
	public void navigateAmap(String fromLongitude,String fromLatitude,String fromName,String toLongitude,String toLatitude,String toName) {
		try {
			if(TextUtils.isEmpty(toLatitude) || TextUtils.isEmpty(toLongitude)) {
				UiUtil.showToast("toLatitude or  toLongitude is null");
			}else {
				Log.d("tag","toLatitude:"+toLatitude+"toLongitude:"+toLongitude);
				
				// 判断高德地图的版本号不低于4.1.3版本
				String packageName = "com.autonavi.minimap";
				// A missing package yields 0, which fails the check below; version "4.1.3" gives
				// 413 and passes, while "4.1.2" gives 412 and is rejected.
				double versionNo = getAppVersion(appContext, packageName);
				
				Log.d("tag","versionNo:"+versionNo);
				
				if ( versionNo < MIN_AMAP_VERSION) {
					UiUtil.showToast(appContext.getString(R.string.map_navigation_not_support_tip));
					return;
				}
				 
				StringBuffer sb = new StringBuffer();
				sb.append("androidamap://viewMap");
				sb.append("?sourceApplication=ctrip");
				sb.append("&poiname=" + toName);
				sb.append("&lat=" + toLatitude + "&lon=" + toLongitude);
				sb.append("&dev=0");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setPackage("com.autonavi.minimap");
				appContext.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtil.e("start auto naviMap exception:" + e);
			UiUtil.showToast(appContext.getString(R.string.map_navigation_not_support_tip));
		}
		
	}
	
	/**
	 * Resets the list, then in MODE_ALL lets loadSavedMapType put the saved app first and appends
	 * each other installed app, skipping the saved key so it is not listed twice. With baidu saved
	 * and all three installed, the order is baidu, autonavi, google.
	 */
	private void refreshMapApps(int mode) {
		mapApps = new ArrayList<MapAppInfo>();
		
		if(mode == MODE_ALL) {
			String mapType = loadSavedMapType();
			if(DeviceUtil.isAppInstalled(appContext, "com.autonavi.minimap") && !mapType.equals(AUTONAVI_KEY)) {
				MapAppInfo mapApp = new MapAppInfo();
				mapApp.setLabel(AUTONAVI_LABEL);
				mapApp.setMapType(AUTONAVI_KEY);
				mapApps.add(mapApp);
			}
			
			if(DeviceUtil.isAppInstalled(appContext, "com.baidu.BaiduMap") && !mapType.equals(BAIDU_KEY)) {
				MapAppInfo mapApp = new MapAppInfo();
				mapApp.setLabel(BAIDU_LABEL);
				mapApp.setMapType(BAIDU_KEY);
				mapApps.add(mapApp);
			}
			if(DeviceUtil.isAppInstalled(appContext, "com.google.android.apps.maps") && !mapType.equals(GOOGLE_KEY)) {
				MapAppInfo mapApp = new MapAppInfo();
				mapApp.setLabel(SYSTEM_LABEL);
				mapApp.setMapType(GOOGLE_KEY);
				mapApps.add(mapApp);
			}
		}else {
			// This branch ignores the saved choice entirely.
			if(DeviceUtil.isAppInstalled(appContext, "com.google.android.apps.maps")) {
				MapAppInfo mapApp = new MapAppInfo();
				mapApp.setLabel(SYSTEM_LABEL);
				mapApp.setMapType(GOOGLE_KEY);
				mapApps.add(mapApp);
			}
			
		}

	}
	
	/**
	 * Reads the record under the same user id and bean name that saveMapType writes, returning ""
	 * when no record map exists. As a side effect it appends the saved app to mapApps if it is
	 * still installed, which is why refreshMapApps clears the list before calling it.
	 */
	private String loadSavedMapType() {
		HashMap<String,String> map = UserInfoDao.getUserInfoPageMap("Ctrip&NonMember%Record", "MapNavigationUtil");
		String mapType = "";
		if(map != null && !map.isEmpty()) {
			mapType = map.get(MAP_TYPE_KEY);
			if(StringUtil.emptyOrNull(mapType)) {
				return mapType;
			}
			if(mapType.equals(BAIDU_KEY)) {
				if(DeviceUtil.isAppInstalled(appContext, "com.baidu.BaiduMap")) {
					MapAppInfo mapApp = new MapAppInfo();
					mapApp.setLabel(BAIDU_LABEL);
					mapApp.setMapType(BAIDU_KEY);
					mapApps.add(mapApp);
				}
				
			}else if(mapType.equals(AUTONAVI_KEY)){
				if(DeviceUtil.isAppInstalled(appContext, "com.autonavi.minimap")) {
					MapAppInfo mapApp = new MapAppInfo();
					mapApp.setLabel(AUTONAVI_LABEL);
					mapApp.setMapType(AUTONAVI_KEY);
					mapApps.add(mapApp);
				}
			}else if(mapType.equals(GOOGLE_KEY)) {
				if(DeviceUtil.isAppInstalled(appContext, "com.google.android.apps.maps")) {
					MapAppInfo mapApp = new MapAppInfo();
					mapApp.setLabel(SYSTEM_LABEL);
					mapApp.setMapType(GOOGLE_KEY);
					mapApps.add(mapApp);
				}
			}
		}
		
		return mapType;
	}
	
	/**
	 * The Bundle is stored first because the item click reads geoBundle when the user taps, not
	 * when the dialog opens.
	 */
	public void startNavigation(final String fromLongitude,final String fromLatitude,final String fromName,Bundle geoBundle,final String toName) {
		this.geoBundle = geoBundle;
		showMapChooser(fromLongitude,fromLatitude, fromName, toName, MODE_ALL);
	}
	
	
	
	private void showMapChooser(final String fromLongitude,final String fromLatitude,final String fromName,final String toName,int mode) {
		refreshMapApps(mode);
		if(mapApps.size() == 0) {
			if(mode == MODE_GOOGLE) {
				UiUtil.showToast(appContext.getString(R.string.no_google_map_tip));
			}else if(mode == MODE_ALL) {
				UiUtil.showToast(appContext.getString(R.string.no_map_tip));
			}
			return;
		}
		// labels are filled in mapApps order, so a dialog position maps straight to the same
		// entry.
		String[] labels = new String[mapApps.size()];
		int index = 0;
		for(MapAppInfo mapApp : mapApps) {
			labels[index++] = mapApp.getLabel() ;
		}
		
		// No dialog is shown for a finishing Activity, since the dialog would need that Activity's
		// window.
		if(appContext instanceof Activity && ((Activity)appContext).isFinishing()) {
			return;
		}
		
		DialogUtil.showListDialog(appContext, null, labels, null, new DialogUtil.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// Guards the index before lookup. Baidu and autonavi read mGeoLongStr and
				// mGeoLatStr while google reads the _google keys; with a null or empty Bundle the
				// tap does nothing and nothing is saved. The choice is saved after the navigate
				// call returns, so the next chooser lists it first.
				if(position < mapApps.size()) {
					MapAppInfo mapApp = mapApps.get(position);
					if(mapApp.getMapType().equals(BAIDU_KEY)) {
						if(geoBundle!= null && geoBundle.size() > 0){
							navigateBaidu(fromLongitude,fromLatitude,fromName,geoBundle.getString("mGeoLongStr") , geoBundle.getString("mGeoLatStr"),toName);
							saveMapType(mapApp.getMapType());
						}
					}else if(mapApp.getMapType().equals(GOOGLE_KEY)) {
						if(geoBundle!= null && geoBundle.size() > 0){
							navigateGoogle(fromLongitude,fromLatitude,fromName,geoBundle.getString("mGeoLongStr_google") , geoBundle.getString("mGeoLatStr_google"),toName);
							saveMapType(mapApp.getMapType());
						}
					}else if(mapApp.getMapType().equals(AUTONAVI_KEY)) {
						if(geoBundle!= null && geoBundle.size() > 0){
							navigateAmap(fromLongitude,fromLatitude,fromName,geoBundle.getString("mGeoLongStr") , geoBundle.getString("mGeoLatStr"),toName);
							saveMapType(mapApp.getMapType());
						}
					}
				}
			}
			
		});
		
	}
	
	/**
	 * Uses the same user id and bean name that loadSavedMapType reads, so changing either string
	 * on only one side stops the saved choice from coming back.
	 */
	private void saveMapType(String mapType) {
		UserSelectRecord userSelectRecord = new UserSelectRecord();
		userSelectRecord.setCacheBeanName("MapNavigationUtil"); 
		userSelectRecord.setUserid("Ctrip&NonMember%Record"); 
		userSelectRecord.setItem_key(MAP_TYPE_KEY); 
		userSelectRecord.setItem_value(mapType); 
		UserRecordSync.saveRecord(userSelectRecord); 
	}
	
	/**
	 * True only when a location exists and its fix time is under 2*60*1000 = 120000 ms before the
	 * current calendar time; a fix time in the future gives a negative interval and also counts as
	 * recent.
	 */
	private boolean isLocationRecent() {
		Calendar cal = DateUtil.getCurrentCalendar(); 
		long currentTime = cal.getTimeInMillis(); 
		Location location = BusinessController.getLocation(); 
		
		// 定位数据不可用
		if(location == null) {
			return false;
		}
		long lastLocationUpdateTime = location.getTime(); 
		long interval = currentTime - lastLocationUpdateTime; 
		
		// 距离上次定位不超过两分钟
		if(interval < 2 * 60 * 1000) {
			return true; 
		}
		return false;
	}
	
	
	/**
	 * 获取指定包名的程序的版本号
	 * @param context 
	 * @param packageName 包名
	 * @return double 版本号
	 */
	private double getAppVersion(Context context, String packageName) {
		String packageVersion = "";
		PackageManager pm = context.getPackageManager(); 
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0); 
			packageVersion = pi.versionName; 
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// A missing package leaves packageVersion empty, so 0 is returned. Otherwise the dots are
		// stripped and the rest parsed, so "4.1.3" becomes 413.0; a versionName with other
		// characters makes parseDouble throw, which navigateAmap catches and turns into the
		// not-supported toast.
		if(!TextUtils.isEmpty(packageVersion) ) {
			return Double.parseDouble(packageVersion.replace(".", ""));
		}else {
			return 0;
		}
		
	}
}
