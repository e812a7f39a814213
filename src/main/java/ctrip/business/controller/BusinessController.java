/*
 * Static holder for process-wide client state: the Application, device location and address, the
 * LocationModel derived from the address, a city lookup map, AES key and IV bytes, the network MCC
 * and a synchronized string attribute map keyed by CacheKeyEnum. Nothing is instantiated; callers
 * store values through setters and read them back from anywhere. When NetworkConfig.testEnv is on,
 * the location getters and getLocationCity switch to the mock fields, and getNetworkMCC returns
 * mockMCC. setApplication has to run before the first real getNetworkMCC call, because the MCC is
 * read through the Application's telephony service.
 */
package ctrip.business.controller;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.telephony.TelephonyManager;

import ctrip.business.field.model.FieldCityModel;
import ctrip.business.util.CtripTime;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.viewmodel.LocationModel;

import java.util.HashMap;

public class BusinessController {
    /**
     * Lies outside any real latitude (±90) or longitude (±180); getLatitude and getLongitude
     * return it when there is no location, and isLatLongValid rejects it.
     */
    public final static double LATITUDE_AND_LONGITUDE_INVALID_VALUE = -360.0;
    /**
     * Only setAttribute, getAttribute and removeAttribute touch this map, each under its lock, and
     * setAttribute accepts only Strings.
     */
    private static HashMap<CacheKeyEnum, Object> attributeMap = new HashMap<CacheKeyEnum, Object>(16);
    private static String BITMAP = "";
    /**
     * -1 means not read yet; getNetworkMCC replaces it with the parsed code or 0, and any value
     * other than -1 is kept for the rest of the process.
     */
    private static int mcc = -1;
    private static Application mainApplication;
    private static int locationLevel = 0;
    private static Address mAddress;
    private static Location location;
    private static LocationModel locationModel;
    public static HashMap<String, FieldCityModel> locationCityMap;

    /**
     * 模拟地址和经纬度（测试环境使用）
     */
    public static Address mockAddress;
    /**
     * Used by getLocation, getmAddress and getLocationCity only while NetworkConfig.testEnv is
     * true and mockLocation is non-null; mockMCC is returned whenever testEnv is true.
     */
    public static Location mockLocation;
    public static int mockMCC;
    public static HashMap<String, FieldCityModel> mockLocationCityMap;
    private static boolean isFirstSearchFocus = true;
    /**
     * Prefixes that isDirectCity tests with startsWith.
     */
    private static String[] directCity = { "上海", "北京", "天津", "重庆" };

    public static int refreshInterval = 0;

    /**
     * The getters return these arrays themselves rather than copies, so writing into a returned
     * array changes what later callers read.
     */
    private static byte[] AES_KEY;
    private static byte[] AES_IV;
    public static long hotelSearchBannerSize = 0;

    public static String getBITMAP() {
        return BITMAP;
    }

    public static void setBITMAP(String bITMAP) {
        BITMAP = bITMAP;
    }

    public static byte[] getAES_KEY() {
        return AES_KEY;
    }

    public static void setAES_KEY(byte[] aES_KEY) {
        AES_KEY = aES_KEY;
    }

    public static byte[] getAES_IV() {
        return AES_IV;
    }

    public static void setAES_IV(byte[] aES_IV) {
        AES_IV = aES_IV;
    }

    public static Address getmAddress() {
        // In the test environment, a non-null mockLocation selects mockAddress, whatever
        // mockAddress holds.
        if (NetworkConfig.testEnv && mockLocation != null) {
            return mockAddress;
        }
        return mAddress;
    }

    public static void setmAddress(Address mAddress) {
        BusinessController.mAddress = mAddress;
        setLocationModel();// 设置地址的同时初始化locationModel
    }

    public static LocationModel getLocationModel() {
        return locationModel;
    }

    public static Location getLocation() {
        if (NetworkConfig.testEnv && mockLocation != null) {
            // The mock fix is restamped on every read, so its time is always the moment of the
            // read.
            mockLocation.setTime(CtripTime.getCurrentCalendar().getTimeInMillis());
            return mockLocation;
        }
        return location;
    }

    public static void setLocation(Location l) {
        // A null fix is ignored, so the last non-null location is kept.
        if (l != null) {
            location = l;
        }
    }

    public static int getNetworkMCC() {
        if (NetworkConfig.testEnv) {
            return mockMCC;
        } else if (mcc == -1) {
            try {
                TelephonyManager mTelephonyManager = (TelephonyManager) mainApplication
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String networkOperator = mTelephonyManager.getNetworkOperator();
                // A string of exactly three characters fails the length test and yields 0, as does
                // a null or empty one.
                if (!StringUtil.emptyOrNull(networkOperator) && networkOperator.length() > 3) {
                    mcc = Integer.valueOf(networkOperator.substring(0, 3));
                } else {
                    mcc = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mcc = 0;
            }
        }
        return mcc;
    }

    public static int getLocationLevel() {
        return locationLevel;
    }

    public static void setLocationLevel(int locationLevel) {
        BusinessController.locationLevel = locationLevel;
    }

    public static boolean isLatLongValid(double latitude, double longitude) {
        return latitude != LATITUDE_AND_LONGITUDE_INVALID_VALUE
                && longitude != LATITUDE_AND_LONGITUDE_INVALID_VALUE;
    }

    public static double getLatitude() {
        return getLocation() == null ? LATITUDE_AND_LONGITUDE_INVALID_VALUE
                : getLocation().getLatitude();
    }

    public static double getLongitude() {
        return getLocation() == null ? LATITUDE_AND_LONGITUDE_INVALID_VALUE
                : getLocation().getLongitude();
    }

    public static boolean isFirstSearchFocus() {
        return isFirstSearchFocus;
    }

    public static void setFirstSearchFocus(boolean isFirstSearchFocus) {
        BusinessController.isFirstSearchFocus = isFirstSearchFocus;
    }

    public static Application getApplication() {
        return mainApplication;
    }

    public static void setApplication(Application mainApplication) {
        BusinessController.mainApplication = mainApplication;
    }

    public static void setLocationCity(String location, FieldCityModel value) {
        // The map is created on first use, and an existing entry for the same key is overwritten.
        if (locationCityMap == null) {
            locationCityMap = new HashMap<String, FieldCityModel>();
        }
        locationCityMap.put(location, value);
        LogUtil.d("put location city in map");
    }

    public static void setMockLocationCity(String location, FieldCityModel value) {
        if (mockLocationCityMap == null) {
            mockLocationCityMap = new HashMap<String, FieldCityModel>();
        }
        mockLocationCityMap.put(location, value);
    }

    /**
     * Requires mAddress to be non-null. For a direct city the admin area already names the city,
     * so province stays empty, city takes the admin area and area comes from the sub-locality.
     * Otherwise city is the locality and area is the sub-locality.
     */
    public static void setLocationModel() {
        String province = mAddress.getAdminArea();
        locationModel = new LocationModel();
        if (isDirectCity(province)) {
            locationModel.setProvince("");
            locationModel.setCity(province);
            locationModel.setArea(mAddress.getSubLocality());
        } else {
            locationModel.setProvince(province);
            locationModel.setCity(mAddress.getLocality());
            locationModel.setArea(mAddress.getSubLocality());
        }
    }

    public static boolean isDirectCity(String cityName) {
        boolean isDirectCity = false;
        // An admin area such as 北京市 matches because it starts with 北京; null or empty input gives
        // false.
        if (!StringUtil.emptyOrNull(cityName)) {// 其實是province
            for (String s : directCity) {
                if (cityName.startsWith(s)) {
                    return true;
                }
            }
        }
        return isDirectCity;
    }

    public static FieldCityModel getLocationCity(String location) {
        // In the test environment with a mock fix, only the mock map is consulted and the real map
        // is never read.
        if (NetworkConfig.testEnv && mockLocation != null) {
            if (mockLocationCityMap == null) {
                mockLocationCityMap = new HashMap<String, FieldCityModel>();
            } else if (mockLocationCityMap.containsKey(location)) {
                return mockLocationCityMap.get(location);
            }
            return null;
        }

        // The first call only creates the map and returns null; unknown keys also return null.
        if (locationCityMap == null) {
            locationCityMap = new HashMap<String, FieldCityModel>();
        } else if (locationCityMap.containsKey(location)) {
            LogUtil.d("get location city from map");
            return locationCityMap.get(location);
        }
        return null;
    }

    public static void setAttribute(CacheKeyEnum key, String value) {
        synchronized (attributeMap) {
            attributeMap.put(key, value);
        }
    }

    public static String getAttribute(CacheKeyEnum key) {
        // The stored value is appended to an empty string, so a missing key or a null value yields
        // "" rather than null.
        String result = "";
        synchronized (attributeMap) {
            if (attributeMap.containsKey(key)) {
                result += (attributeMap.get(key) != null ? attributeMap.get(key) : "");
            }
        }
        if (key == CacheKeyEnum.client_id) {
            // Any client_id shorter than 20 characters, for example a stored "abc", is replaced
            // with twenty zeros, so callers always get at least 20 characters.
            if (StringUtil.emptyOrNull(result) || result.length() < 20) {
                result = "00000000000000000000";
            }
        }
        return result;
    }

    public static void removeAttribute(CacheKeyEnum key) {
        synchronized (attributeMap) {
            if (attributeMap.containsKey(key)) {
                attributeMap.remove(key);
            }
        }
    }

    public static int getRefreshInterval() {
        return refreshInterval;
    }

    public static void setRefreshInterval(int refreshInterval) {
        BusinessController.refreshInterval = refreshInterval;
    }

    public static String getSystemCurrentTime() {
        // Whole seconds since the epoch as text; integer division drops the milliseconds, so 12345
        // ms gives "12".
        return "" + System.currentTimeMillis() / 1000;
    }
}
