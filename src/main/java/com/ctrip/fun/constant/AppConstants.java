/*
 * Holds app-wide constants: two action strings, a set of integer codes, package names of three map
 * apps and four key strings for stored coordinates; there is no behaviour, only values other code
 * compares against.
 */
package com.ctrip.fun.constant;

public class AppConstants {

	public static final String EXIT_APP_ACTION = "EXIT_APP";
	public static final String START_HOME_ACTION = "START_HOME";

	public static final int CODE_DEFAULT = 1;

	/**
	 * Consecutive values 4097 to 4103, each named after its own number.
	 */
	public static final int CODE_4097 = 4097;
	public static final int CODE_4098 = 4098;
	public static final int CODE_4099 = 4099;
	public static final int CODE_4100 = 4100;
	public static final int CODE_4101 = 4101;
	public static final int CODE_4102 = 4102;
	public static final int CODE_4103 = 4103;
	public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
	public static final String GOOGLE_MAP_PACKAGE = "com.google.android.apps.maps";
	public static final String AMAP_PACKAGE = "com.autonavi.minimap";

	public static final String GEO_LAT_KEY = "mGeoLatStr";
	public static final String GEO_LONG_KEY = "mGeoLongStr";
	public static final String GEO_LAT_GOOGLE_KEY = "mGeoLatStr_google";
	public static final String GEO_LONG_GOOGLE_KEY = "mGeoLongStr_google";
}
