/*
 * Keeps the app's current device location and city up to date. updateLocation decides whether a
 * new fix replaces the one stored in BusinessController, using isValidCoordinate, isExpired and
 * isBetterThanCurrent. reverseGeocode turns coordinates into an Android Address through AMap's
 * GeocodeSearch and stores it. updateLocationCity and updateMockLocationCity then resolve that
 * address to a city model for each key in cityKeys, via resolveCityModel, stripCitySuffix and
 * findCityModel. A shared lock serializes reverseGeocode, and maxAgeMillis sets both the expiry
 * rule and the weighting in isBetterThanCurrent.
 */
package ctrip.position;

import android.location.Address;
import android.location.Location;
import android.os.Looper;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import ctrip.business.controller.BusinessController;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.viewmodel.FieldCityModelForCityList;

import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 定位管理
 *
 */
public class LocationManager2 {

    /**
     * Held for the whole of reverseGeocode, so only one thread at a time prepares a Looper and
     * runs a geocoding query.
     */
    private Lock lock = new ReentrantLock();
    private static LocationManager2 instance;
    /**
     * 120000 ms, or two minutes. Fixes at least this old count as expired, and the same span
     * scales the accuracy penalty in isBetterThanCurrent.
     */
    private final int maxAgeMillis = 2 * 60 * 1000;

    /**
     * Lazily creates the shared instance on first call; the public constructor still allows
     * separate instances.
     */
    public static LocationManager2 getInstance() {
        if (instance == null)
            instance = new LocationManager2();
        return instance;
    }

    public LocationManager2() {

    }


    /**
     * 当前地址是否精确
     */
    public boolean isAccurate(Location paramLocation) {
        // The fix must be under two minutes old and report an accuracy of 30 or less, in the
        // meters Android's Location uses.
        return (!isExpired(paramLocation)) && paramLocation.hasAccuracy()
                && paramLocation.getAccuracy() <= 30;
    }

    /**
     * 更新地址
     */
    public boolean updateLocation(Location paramLocation) {

        // Stays false unless the new fix is stored by one of the branches below.
        boolean result = false;
        if (null != paramLocation) {
            // An out-of-range or expired fix is never stored, whatever is currently held.
            if (isValidCoordinate(paramLocation) && !isExpired(paramLocation)) {
                // With no stored fix, or one two minutes old or more, any valid fresh fix replaces
                // it.
                if (isExpired(BusinessController.getLocation())) {
                    BusinessController.setLocation(paramLocation);
                    result = true;
                } else {
                    Location LocationTmp = BusinessController.getLocation();
                    // A stored fix without a provider skips the duplicate checks and falls through
                    // to the provider comparisons, which match none of the named providers.
                    if (LocationTmp.getProvider() != null) {
                        // An exact duplicate, with the same provider, position, accuracy and time,
                        // changes nothing.
                        if (LocationTmp.getProvider().equals(paramLocation.getProvider()) &&
                                LocationTmp.getLatitude() == paramLocation.getLatitude() &&
                                LocationTmp.getLongitude() == paramLocation.getLongitude() &&
                                LocationTmp.getAccuracy() == paramLocation.getAccuracy() &&
                                LocationTmp.getTime() == paramLocation.getTime()) {
                            return result;
                        } else if (LocationTmp.getProvider().equals(paramLocation.getProvider()) &&
                                LocationTmp.getLatitude() == paramLocation.getLatitude() &&
                                LocationTmp.getLongitude() == paramLocation.getLongitude() &&
                                LocationTmp.getAccuracy() == paramLocation.getAccuracy() &&
                                LocationTmp.getTime() < paramLocation.getTime()) {
                            // Same provider, position and accuracy but a later time only refreshes
                            // the stored fix; the method returns false here.
                            BusinessController.setLocation(paramLocation);
                            return result;
                        }
                    }
                    // When the stored fix came from GPS, a new fix replaces it only if it is at
                    // least as accurate.
                    if ("gps".equals(LocationTmp.getProvider())) {
                        if (paramLocation.hasAccuracy()) {
                            if (paramLocation.getAccuracy() <= LocationTmp.getAccuracy()) {
                                result = true;
                                BusinessController.setLocation(paramLocation);
                            }
                        } else {
                            // Without an accuracy value, the length of each coordinate's decimal
                            // text stands in for precision. For example, "31.2345" (7 characters)
                            // beats "31.23" (5) and replaces the stored fix.
                            String localString1 = paramLocation.getLatitude() + "";
                            String localString2 = LocationTmp.getLatitude() + "";
                            String localString3 = paramLocation.getLongitude() + "";
                            String localString4 = LocationTmp.getLongitude() + "";
                            if ((localString1.length() > localString2.length()) || (localString3.length() > localString4.length())) {
                                result = true;
                                BusinessController.setLocation(paramLocation);
                            }
                        }
                    } else if (("baidu".equals(LocationTmp.getProvider())) || "lbs".equals(LocationTmp.getProvider())) {
                        // A stored fix from baidu or lbs is handled here. A new GPS fix wins if it
                        // is at least as accurate, or if isBetterThanCurrent accepts it, or if the
                        // stored fix has no accuracy at all.
                        if ("gps".equals(paramLocation.getProvider())) {
                            if (paramLocation.hasAccuracy()) {
                                if (LocationTmp.hasAccuracy()) {
                                    if (paramLocation.getAccuracy() <= LocationTmp.getAccuracy()) {
                                        result = true;
                                        BusinessController.setLocation(paramLocation);
                                    } else if (isBetterThanCurrent(paramLocation)) {
                                        result = true;
                                        BusinessController.setLocation(paramLocation);
                                    }
                                } else {
                                    result = true;
                                    BusinessController.setLocation(paramLocation);
                                }
                            } else {
                                String localString1 = paramLocation.getLatitude() + "";
                                String localString2 = LocationTmp.getLatitude() + "";
                                // For a GPS fix without accuracy, only the latitude text is
                                // compared, and an equal length is enough to replace the stored
                                // fix.
                                if (localString1.length() >= localString2
                                        .length()) {
                                    result = true;
                                    BusinessController.setLocation(paramLocation);
                                }
                            }
                        } else if (paramLocation.hasAccuracy()) {
                            // A non-GPS fix with accuracy follows the same rules as a GPS one,
                            // except against a stored fix without accuracy, where it must have
                            // longer coordinate text.
                            if (LocationTmp.hasAccuracy()) {
                                if (paramLocation.getAccuracy() <= LocationTmp.getAccuracy()) {
                                    result = true;
                                    BusinessController.setLocation(paramLocation);
                                } else if (isBetterThanCurrent(paramLocation)) {
                                    result = true;
                                    BusinessController.setLocation(paramLocation);
                                }
                            } else {
                                String localString1 = paramLocation.getLatitude() + "";
                                String localString2 = LocationTmp.getLatitude() + "";

                                String localString3 = paramLocation.getLongitude() + "";
                                String localString4 = LocationTmp.getLongitude() + "";

                                if ((localString1.length() > localString2.length()) || (localString3.length() > localString4.length())) {
                                    result = true;
                                    BusinessController.setLocation(paramLocation);
                                }
                            }
                        } else if (!LocationTmp.hasAccuracy()) {
                            // When neither fix has accuracy, a non-GPS fix needs a longer latitude
                            // or longitude text to win. A stored fix from any other provider is
                            // never replaced here.
                            String localString1 = paramLocation.getLatitude() + "";
                            String localString2 = LocationTmp.getLatitude() + "";
                            String localString3 = paramLocation.getLongitude() + "";
                            String localString4 = LocationTmp.getLongitude() + "";
                            if ((localString1.length() > localString2.length()) || (localString3.length() > localString4.length())) {
                                result = true;
                                BusinessController.setLocation(paramLocation);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * true表示合法的坐标,false表示错误的坐标
     */
    public boolean isValidCoordinate(Location paramLocation) {
        // The bounds are inclusive, so ±90 and ±180 pass. Unlike CoordinateUtil, 0 and -1 are
        // accepted.
        return (Math.abs(paramLocation.getLatitude()) <= 90)
                && (Math.abs(paramLocation.getLongitude()) <= 180);
    }

    /**
     * 将gps坐标转换为高德坐标
     *
     * @return void
     */
    public void convertToAMap(Location paramLocation) {
        // Only fixes from the "gps" provider are converted. The Location is changed in place, and
        // if conversion throws it keeps its original coordinates.
        if ("gps".equals(paramLocation.getProvider()))
            try {
                GeoPoint localGeoPoint = CoordinateConvert.fromGpsToAMap(
                        paramLocation.getLatitude(),
                        paramLocation.getLongitude());
                // AMap returns micro-degrees, so dividing by 1E6 gives degrees again, e.g.
                // 31230416 becomes 31.230416.
                paramLocation.setLatitude(localGeoPoint.getLatitudeE6() / 1E6D);
                paramLocation
                        .setLongitude(localGeoPoint.getLongitudeE6() / 1E6D);
            } catch (Exception localException) {
            }
    }

    /**
     * 地址是否过期
     */
    public boolean isExpired(Location paramLocation) {
        // A null fix counts as expired. A fix whose time lies in the future has a negative age and
        // does not.
        boolean result = false;
        if (paramLocation == null)
            result = true;
        else if (DateUtil.getCurrentCalendar().getTimeInMillis() - paramLocation.getTime() >= maxAgeMillis)
            result = true;
        return result;
    }

    /**
     * 是否比当前定位好
     */
    private boolean isBetterThanCurrent(Location paramLocation) {
        boolean result = true;
        Location localLocationCurrent = BusinessController.getLocation();
        if (localLocationCurrent != null) {
            // l is how much newer the candidate is, in milliseconds; a candidate older than the
            // stored fix is rejected.
            long l = paramLocation.getTime() - localLocationCurrent.getTime();
            if (l < 0)
                result = false;
            else if (localLocationCurrent.getAccuracy() <= 100) {
                // The accuracy loss is weighted by (1 - l/120000), and the limit is 5 when the
                // stored accuracy is 100 or less, else 25. For example, stored 20 and new 40 at 60
                // s newer gives 20*0.5=10 > 5, rejected; at 108 s newer it gives 2, accepted.
                // After more than two minutes the weight is negative, so any accuracy loss passes.
                if ((paramLocation.getAccuracy() - localLocationCurrent
                        .getAccuracy())
                        * (1.0F - l / (float) maxAgeMillis) > 5)
                    result = false;
            } else if ((paramLocation.getAccuracy() - localLocationCurrent
                    .getAccuracy())
                    * (1.0F - l / (float) maxAgeMillis) > 25)
                result = false;
        } else {
            return result;
        }
        return result;
    }

    /**
     * 逆地址编码
     */
    public Address reverseGeocode(final double paramDouble1, final double paramDouble2) {
        // The lock is released in the finally block, which also quits this thread's Looper whether
        // or not the query succeeded.
        lock.lock();
        try {

            // Only strictly positive latitude and longitude are looked up; anything else returns
            // null without a query.
            if (paramDouble1 > 0 && paramDouble2 > 0) {
                try {
                    // Gives this thread a Looper for GeocodeSearch, unless it already has one.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    GeocodeSearch geocoderSearch = new GeocodeSearch(BusinessController.getApplication());
                    // Runs a blocking reverse-geocode query with a 200 radius and AMap coordinate
                    // type, so the inputs are expected in AMap coordinates.
                    RegeocodeAddress addError = geocoderSearch.getFromLocation(new RegeocodeQuery(new LatLonPoint(paramDouble1, paramDouble2), 200, GeocodeSearch.AMAP));

                    LogUtil.d("location---getLocation---address-->" + addError.getProvince() + "," + addError.getCity() + "," + addError.getDistrict());
                    if (addError != null) {
                        // Copies the province, city, district and formatted address into an
                        // Android Address, stores it as the app's current address, and returns it.
                        Address localAddress = new Address(new Locale("zh_CN"));
                        localAddress.setAdminArea(addError.getProvince());
                        localAddress.setLocality(addError.getCity());
                        localAddress.setSubLocality(addError.getDistrict());
                        localAddress.setFeatureName(addError.getFormatAddress());
                        localAddress.setLatitude(paramDouble1);
                        localAddress.setLongitude(paramDouble2);
                        BusinessController.setmAddress(localAddress);
                        return localAddress;
                    }
                } catch (Exception ex) {
                    // Failures are only logged, and the method then returns null.
                    LogUtil.d("Exception", ex);
                }
            }
        } finally {
            if (Looper.myLooper() != null) {
                Looper.myLooper().quit();
            }
            lock.unlock();
        }
        return null;
    }

    /**
     * 如果paramString以"市"结尾，返回去掉"市"的部分
     */
    public String stripCitySuffix(String paramString) {
        // Null or empty input gives "". Otherwise a single trailing 市 is removed, e.g. "上海市"
        // becomes "上海".
        String result;
        if (!StringUtil.emptyOrNull(paramString)) {
            result = paramString;
            if (paramString.endsWith("市"))
                result = paramString.substring(0, paramString.length() - 1);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Each key names a city slot. updateLocationCity and updateMockLocationCity fill one slot per
     * key, and findCityModel only resolves "destinationLocation".
     */
    private String[] cityKeys = {
            "destinationLocation"};

    public FieldCityModel findCityModel(String paramString1, String paramString2) {
        FieldCityModelForCityList result = null;
        // Removes a special-administrative-region suffix in simplified or traditional characters,
        // e.g. "香港特别行政区" becomes "香港". The traditional form of Macau is then mapped to its
        // simplified name before the database lookup.
        if (!StringUtil.emptyOrNull(paramString2)) {
            if (paramString2.endsWith("特别行政区")) {
                paramString2 = paramString2.replace("特别行政区", "");
            } else if (paramString2.endsWith("特別行政區")) {
                paramString2 = paramString2.replace("特別行政區", "");
            }
            if (paramString2.equals("澳門")) {
                paramString2 = "澳门";
            }
        }
        // Any key other than "destinationLocation" returns null.
        if ("destinationLocation".equals(paramString1)) {
            result = DestinationDbUtils.getCityByName(paramString2);

        }
        return result;

    }


    /**
     * 根据地址更新定位城市
     *
     * @return void
     */
    public void updateLocationCity(Address paramAddress) {
        if (paramAddress != null) {
            for (int i = 0; i < cityKeys.length; i++) {
                // Slots whose address resolves to no city keep their previous value.
                FieldCityModel localFieldCityModel = resolveCityModel(
                        paramAddress, cityKeys[i]);
                if (localFieldCityModel != null)
                    BusinessController.setLocationCity(cityKeys[i], localFieldCityModel);
            }
        }
    }

    /**
     * 根据地址更新模拟定位城市
     *
     * @return void
     */
    public void updateMockLocationCity(Address paramAddress) {
        if (paramAddress != null) {
            for (int i = 0; i < cityKeys.length; i++) {
                FieldCityModel localFieldCityModel = resolveCityModel(
                        paramAddress, cityKeys[i]);
                if (localFieldCityModel != null)
                    BusinessController.setMockLocationCity(cityKeys[i], localFieldCityModel);
            }
        }
    }

    public FieldCityModel resolveCityModel(Address paramAddress, String paramString) {
        if (paramAddress != null) {
            // Tries the district first, then the city, then the province, moving on whenever the
            // lookup gives null or a cityId of 0. For example, a district missing from the
            // database falls back to locality "北京市", which is looked up as "北京".
            String str1 = stripCitySuffix(paramAddress.getSubLocality());
            FieldCityModel localFieldCityModel = null;
            if (!StringUtil.emptyOrNull(str1))
                localFieldCityModel = findCityModel(paramString, str1);
            if ((localFieldCityModel == null)
                    || (localFieldCityModel.cityId == 0)) {
                String str2 = stripCitySuffix(paramAddress.getLocality());
                if (!StringUtil.emptyOrNull(str2))
                    localFieldCityModel = findCityModel(paramString, str2);
            }
            if ((localFieldCityModel == null)
                    || (localFieldCityModel.cityId == 0)) {
                String str3 = stripCitySuffix(paramAddress.getAdminArea());
                if (!StringUtil.emptyOrNull(str3))
                    localFieldCityModel = findCityModel(paramString, str3);
            }
            // A model with cityId 0 is treated as not found.
            if ((localFieldCityModel != null)
                    && (localFieldCityModel.cityId != 0))
                return localFieldCityModel;
        }
        return null;
    }
}
