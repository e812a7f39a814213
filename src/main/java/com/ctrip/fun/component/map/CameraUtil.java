/*
 * Moves an AMap camera to fit a set of points, and turns a coordinate into an
 * android.location.Address through AMap's GeocodeSearch. zoomToPoints and zoomToMarkers copy
 * positions into a fresh array, so the caller's list is not reordered, and pass it to
 * zoomToPointArray, which finds the extreme latitudes and longitudes. reverseGeocode blocks the
 * calling thread and quits that thread's Looper, if any, on every path out.
 */
package com.ctrip.fun.component.map;

import android.location.Address;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import ctrip.business.controller.BusinessController;
import ctrip.business.util.LogUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 *  地图相机工具，用于显示标记区域和反地理位置查询，出错时返回null
 *
 */
public class CameraUtil {

    /**
     * 显示点的集合区域
     *
     * @param points
     * @param map
     */
    public static void zoomToPoints(List<LatLng> points, AMap map) {
        // Points must be non-empty: an empty list makes zoomToPointArray read index -1 and throw.
        LatLng[] positions = new LatLng[points.size()];

        for (int i = 0; i < positions.length; i++) {
            positions[i] = points.get(i);
        }
        zoomToPointArray(positions, map);

    }

    private static void zoomToPointArray(LatLng[] positions, AMap map) {
        double minWeiDu;
        double maxWeiDu;
        double maxJingDu;
        double minJingDu;
        // Sorting by latitude puts the minimum first and the maximum last; the second sort does
        // the same for longitude. For points (30,120), (32,119) and (31,121) this yields latitudes
        // 30 to 32 and longitudes 119 to 121.
        Arrays.sort(positions, new Comparator<LatLng>() {

            @Override
            public int compare(LatLng lhs, LatLng rhs) {
                return (lhs.latitude - rhs.latitude > 0 ? 1 : -1);
            }
        });

        maxWeiDu = positions[positions.length - 1].latitude;
        minWeiDu = positions[0].latitude;

        Arrays.sort(positions, new Comparator<LatLng>() {

            @Override
            public int compare(LatLng lhs, LatLng rhs) {
                return (lhs.longitude - rhs.longitude > 0 ? 1 : -1);
            }
        });

        maxJingDu = positions[positions.length - 1].longitude;
        minJingDu = positions[0].longitude;
        // The camera is left alone if any extreme is exactly 0.0, such as a point on the equator;
        // otherwise the camera fits the box with 5 pixels of padding.
        if (!(maxWeiDu == 0.0 || minWeiDu == 0.0 || maxJingDu == 0.0 || minJingDu == 0.0)) {
            map.moveCamera(
                    CameraUpdateFactory
                            .newLatLngBounds(new LatLngBounds(new LatLng(minWeiDu,
                                    minJingDu), new LatLng(maxWeiDu, maxJingDu)), 5));
        }
    }

    public static void zoomToMarkers(List<MarkerItem> markerItems, AMap map) {

        LatLng[] positions = new LatLng[markerItems.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = markerItems.get(i).getPosition();
        }
        zoomToPointArray(positions, map);
    }

    /**
     * 反地理位置读取，在当前线程同步执行，结束时退出当前线程的Looper
     *
     * @param lat
     * @param lng
     * @return Address对象
     */
    public static Address reverseGeocode(double lat, double lng) {
        // Both coordinates must be strictly positive; anything else returns null after quitting
        // the current Looper.
        if (!(lat > 0.0 && lng > 0.0)) {
            if (Looper.myLooper() != null) {
                Looper.myLooper().quit();
            }
            return null;
        }

        try {
            // Gives this thread a Looper for GeocodeSearch, unless it already has one.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            // getFromLocation runs synchronously; the query asks for results within 200 meters of
            // a point given in AMap's own coordinate system.
            GeocodeSearch geocoderSearch = new GeocodeSearch(BusinessController.getApplication());
            //第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是gps原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200,GeocodeSearch.AMAP);
            RegeocodeAddress regeocodeAddress = geocoderSearch.getFromLocation(query);
            if (regeocodeAddress == null) {
                return null;
            }
            // Province, city, district and formatted address map to admin area, locality,
            // sub-locality and feature name; the input coordinates, not the geocoder's, are
            // stored.
            Address address = new Address(new Locale("zh_CN"));
            address.setAdminArea(
                    regeocodeAddress.getProvince());
            address.setLocality(
                    regeocodeAddress.getCity());
            address.setSubLocality(
                    regeocodeAddress.getDistrict());
            address.setFeatureName(
            regeocodeAddress.getFormatAddress());
            address.setLatitude(lat);
            address.setLongitude(lng);
            return address;
        } catch (Exception e) {
            LogUtil.d("Exception", e);
        } finally {
            // Runs after success, after the null result and after an exception, so the thread's
            // Looper is quit however the method ends, including a Looper the thread already had.
            if (Looper.myLooper() != null) {
                Looper.myLooper().quit();
            }
        }
        return null;
    }
}
