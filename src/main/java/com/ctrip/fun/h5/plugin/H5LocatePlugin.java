/*
 * Answers a web page's location request through CtripLBSManager, replying on the command's
 * callback tag from inside the location listener. onStart and onStop reply with null, and
 * onMockAddressChanged replies with the current time plus coordinates taken from
 * BusinessController.getLocation(). The address fields are added only when an Address is
 * delivered, so the same tag may receive several replies for one request.
 */
package com.ctrip.fun.h5.plugin;

import android.location.Address;
import android.location.Location;
import android.webkit.JavascriptInterface;

import com.ctrip.fun.h5.activity.H5Container;

import ctrip.business.controller.BusinessController;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.position.CtripLBSManager;
import ctrip.position.LocationListener2;

import org.json.JSONObject;

/**
 * 本地地址服务插件
 */
public class H5LocatePlugin extends H5Plugin {

    public static String TAG = "Locate_a";

    /**
     * 本次定位是否为异步的
     */
    private boolean isAsyncLocate;


    /**
     * Creates a new instance of this class.
     *
     * @param container The H5 container.
     */
    public H5LocatePlugin(H5Container container) {
        super(container);
    }

    /**
     * 地址定位
     *
     * input:  is_async    //是否需要异步
     * callback:
     * {
     *   timeout, //当前时间
     *   type: (geo)||(address) //address 时， value 还包含 (country, city, province, addrs 等) 字段
     *   value: {
     *     lat,
     *     lng,
     *     country,
     *     countryShortName,
     *     city,
     *     province,
     *     ctyName,
     *     subLocality,
     *     addrs,
     *     district,
     *     info, //暂时传空
     *   }
     * }
     */
    @JavascriptInterface
    public void locate(final String jsonCommand) {
        final H5URLCommand command = new H5URLCommand(jsonCommand);
        JSONObject argumentsJSON = command.getArgumentsDict();
        try {
            // is_async defaults to false when absent.
            isAsyncLocate = argumentsJSON.optBoolean("is_async", false);
            CtripLBSManager.getInstance().requestLocation(false, new LocationListener2() {
                @Override
                public void onLocationChanged(Location location) {

                }

                @Override
                public void onStart() {
                    // Starting the request already answers the page, with a null result.
                    callBackToH5(command.getCallbackTagName(), null);
                }

                @Override
                public void onAddressChanged(Address address) {

                }


                @Override
                public void onStop() {
                    callBackToH5(command.getCallbackTagName(), null);
                }

                @Override
                public void onMockLocationChanged(Location location) {

                }

                @Override
                public void onMockAddressChanged(Address address) {
                    JSONObject result = null;
                    // Coordinates come from BusinessController's stored location, not from the
                    // Address; if that location is null, the access below throws and the catch
                    // turns the reply into null.
                    Location locationJSON = BusinessController.getLocation();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        result = new JSONObject();
                        // timeout carries the current time formatted by DateUtil, not a duration.
                        result.put("timeout", DateUtil.getCalendarStrBySimpleDateFormat(CtripTime.getCurrentCalendar(), 14));
                        jsonObject.put("lat", locationJSON.getLatitude() + "");
                        jsonObject.put("lng", locationJSON.getLongitude() + "");
                        // With an Address the type is "address"; without one only lat and lng are
                        // sent and the type is "geo".
                        if (address != null) {
                            jsonObject.put("country", address.getCountryName());
                            jsonObject.put("countryShortName", address.getCountryName());
                            jsonObject.put("city", address.getLocality());
                            jsonObject.put("province", address.getAdminArea());
                            // city and ctyName both come from the locality, and subLocality and
                            // district both from the sub-locality.
                            jsonObject.put("ctyName", address.getLocality());
                            jsonObject.put("subLocality", address.getSubLocality());
                            jsonObject.put("addrs", address.getFeatureName());
                            jsonObject.put("district", address.getSubLocality());
                            jsonObject.put("info", "");
                            result.put("type", "address");
                        } else {
                            result.put("type", "geo");
                        }
                        result.put("value", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // a failed lookup reports no result
                        result = null;
                    } finally {
                        // The finally block makes sure this event always produces a reply, null
                        // when building the result failed.
                        callBackToH5(command.getCallbackTagName(), result);
                    }
                }
            });
        } catch (Exception e) {
            // Failures while starting the request are only printed, and the page gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * 显示地图
     */
    @JavascriptInterface
    public void showMap(String jsonCommand) {
    }

}
