/*
 * Runs one location session at a time across Baidu, AMap and GPS sources and hands the results to
 * registered LocationListener2 callbacks. requestLocation starts the providers and schedules
 * periodicTask, first after 4000 ms and then every 5000 ms, and stopTask after 30000 ms. Each fix
 * goes through dispatchLocation, which passes it to LocationManager2.updateLocation and, when that
 * returns true, delivers it and resolves an address on a background thread. Before the periodic
 * and stop tasks deliver, the country is settled from the network's mobile country code or,
 * failing that, a Google geocoding lookup. stopTask unregisters the providers, sends each callback
 * its final result, clears the callbacks and resets all session flags.
 */
package ctrip.position;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.NetworkConfig;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.NetworkStateChecker;
import ctrip.business.util.StringUtil;
import ctrip.enumclass.CountryPropertyEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtripLBSManager implements LocationListener, AMapLocationListener,
        BDLocationListener {

    /**
     * Created lazily by getInstance without locking. stopTask unregisters the Baidu listener
     * through this field, while startBaiduLocation registers this, so the two match only when the
     * object in use is the one getInstance created.
     */
    private static CtripLBSManager instance = null;

    /**
     * Country lookup progress: initial after each requestLocation, retrieving once a resolve
     * method starts, and retrieved when queryCountryFromGeocoder finishes or
     * resolveCountryForCheck sees code 460/461.
     */
    private enum CountryRetrieveStateEnum {
        initial, retrieving, retrieved
    }

    private LocationClient baiduLocationClient;
    private LocationManagerProxy amapProxy;
    private LocationManager systemLocationManager;
    /**
     * Listeners of the current session, cleared by stopTask. A listener's gpsEnabled and
     * networkEnabled flags mark its first location or address as still pending: the first one goes
     * to onMockLocationChanged or onMockAddressChanged and clears the flag, and later ones go to
     * onLocationChanged or onAddressChanged.
     */
    private ArrayList<LocationListener2> callbacks;

    /**
     * A session is active while any of the three request flags is true; isLocating, addCallback,
     * removeCallback, stopNow and periodicTask's rescheduling all test this.
     */
    private boolean gpsRequesting;
    private boolean baiduRequesting;
    private boolean lbsRequesting;
    /**
     * Set once some listener has received its first location or address this session, so
     * requestLocation can hand a callback that joins later the values BusinessController holds at
     * once.
     */
    private boolean locationDelivered;
    private boolean addressDelivered;
    private CountryPropertyEnum country;
    private CountryRetrieveStateEnum countryRetrieveState;
    /**
     * Both values are in milliseconds: stopTask ends the session 30000 ms after the latest
     * requestLocation, and periodicTask repeats every 5000 ms.
     */
    private final int locationTimeout = 30000;
    private final int checkIntervalMs = 5000;

    /**
     * The handler uses the main looper, so periodicTask, stopTask and the posted address
     * deliveries all run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CtripLBSManager() {
        country = CountryPropertyEnum.UNKNOWN;
        countryRetrieveState = CountryRetrieveStateEnum.initial;

        systemLocationManager = (LocationManager) BusinessController
                .getApplication().getSystemService(Context.LOCATION_SERVICE);
        gpsRequesting = false;
        baiduRequesting = false;
        lbsRequesting = false;
        locationDelivered = false;
        addressDelivered = false;
        callbacks = new ArrayList<LocationListener2>();
        
        // The Baidu client asks for GCJ-02 coordinates, network only with GPS off, using a 1500 ms
        // scan span; startBaiduLocation applies the same options if the client is null.
        baiduLocationClient = new LocationClient(BusinessController
                .getApplication());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setOpenGps(false);
        option.setScanSpan(1500);
        baiduLocationClient.setLocOption(option);
    }

    public static CtripLBSManager getInstance() {
        if (instance == null)
            instance = new CtripLBSManager();
        return instance;
    }

    /**
     * Starts a session or joins the running one for aCallback; aGPSEnabled only matters when a new
     * session starts.
     */
    public void requestLocation(boolean aGPSEnabled, LocationListener2 aCallback) {
        // Each request restarts the country lookup for the session.
        countryRetrieveState = CountryRetrieveStateEnum.initial;
        // With a mock location in the test environment, no provider is started: the callback is
        // registered and stopTask is posted at once, and it then delivers what BusinessController
        // holds and ends the session.
        if (NetworkConfig.testEnv && BusinessController.mockLocation != null) {
            if (aCallback != null) {
                // A new callback receives any location or address already delivered this session,
                // and the matching pending flag is cleared. A callback that is already registered
                // has both flags set back to pending instead.
                if (!callbacks.contains(aCallback)) {
                    callbacks.add(aCallback);
                    if (locationDelivered) {
                        aCallback.onMockLocationChanged(BusinessController
                                .getLocation());
                        aCallback.gpsEnabled = false;
                    }
                    if (addressDelivered) {
                        aCallback.onMockAddressChanged(BusinessController
                                .getmAddress());
                        aCallback.networkEnabled = false;
                    }
                }
                else {
                    aCallback.gpsEnabled = true;
                    aCallback.networkEnabled = true;
                }
            }
            handler.post(stopTask);
        }
        else if (gpsRequesting || baiduRequesting || lbsRequesting) {
            handler.removeCallbacks(stopTask);
            handler.postDelayed(stopTask, locationTimeout);
            handler.removeCallbacks(periodicTask);
            handler.postDelayed(periodicTask, checkIntervalMs);

            if (aCallback != null) {
                if (!callbacks.contains(aCallback)) {
                    callbacks.add(aCallback);
                    if (locationDelivered) {
                        aCallback.onMockLocationChanged(BusinessController
                                .getLocation());
                        aCallback.gpsEnabled = false;
                    }
                    if (addressDelivered) {
                        aCallback.onMockAddressChanged(BusinessController
                                .getmAddress());
                        aCallback.networkEnabled = false;
                    }
                }
                else {
                    aCallback.gpsEnabled = true;
                    aCallback.networkEnabled = true;
                }
            }
        }
        else {
            // Fresh session: the previous AMap proxy stops sending updates to this manager and is
            // destroyed before a new one is obtained; an exception from getInstance is swallowed.
            if (amapProxy != null) {
                amapProxy.removeUpdates(this);
                amapProxy.destory();
            }
            try {
                amapProxy = LocationManagerProxy.getInstance(BusinessController
                        .getApplication());
            } catch (Exception e) {
            }
            
            if (aCallback != null) {
                if (!callbacks.contains(aCallback)) {
                    callbacks.add(aCallback);
                }
            }
            // Baidu always starts, GPS starts only when the caller asks, and AMap network updates
            // start when its "lbs" provider is enabled.
            startBaiduLocation();

            if (aGPSEnabled) {
                startGpsUpdates();
            }
            startLbsUpdates();
            handler.removeCallbacks(stopTask);
            handler.postDelayed(stopTask, locationTimeout);
            handler.removeCallbacks(periodicTask);
            // The first check comes at 5000 - 1000 = 4000 ms; after that periodicTask reschedules
            // itself every 5000 ms.
            handler.postDelayed(periodicTask, checkIntervalMs - 1000);
        }
    }

    /**
     * While a session is active, delivers a non-expired current location to listeners still
     * waiting for their first one, and gives those same listeners the known address if their
     * address is still pending.
     */
    private Runnable periodicTask = new Runnable() {

        @Override
        public void run() {
            if (BusinessController.getLocation() != null
                    && !LocationManager2.getInstance().isExpired(
                            BusinessController.getLocation())) {
                // If a geocoder lookup had to be started, return without rescheduling; the lookup
                // thread posts periodicTask again when it finishes.
                if (!resolveCountryForCheck())
                    return;

                for (LocationListener2 listener : callbacks) {
                    if (listener != null && listener.gpsEnabled) {
                        listener.onMockLocationChanged(BusinessController
                                .getLocation());
                        listener.gpsEnabled = false;
                        if (BusinessController.getmAddress() != null
                                && listener.networkEnabled) {
                            listener.onMockAddressChanged(BusinessController
                                    .getmAddress());
                            listener.networkEnabled = false;
                        }
                    }
                }
            }
            // Reschedules only during a session, so once stopTask clears the flags the next run
            // ends the cycle.
            if (gpsRequesting || baiduRequesting || lbsRequesting) {
                handler.postDelayed(periodicTask, checkIntervalMs);
            }
        }
    };

    /**
     * Ends the session: once the country is settled, it unregisters the providers, gives each
     * listener its final outcome, kills the app's :remote processes and resets the session state.
     */
    private Runnable stopTask = new Runnable() {

        @Override
        public void run() {
            // Returns while a country lookup runs or has just started; stopTask runs again once
            // that lookup finishes.
            if (!resolveCountryForStop())
                return;

            if (baiduLocationClient != null) {
                baiduLocationClient.unRegisterLocationListener(instance);
                baiduLocationClient.stop();
            }
            if (systemLocationManager != null) {
                systemLocationManager.removeUpdates(CtripLBSManager.this);
            }
            if (amapProxy != null) {
                amapProxy.removeUpdates(CtripLBSManager.this);
                amapProxy.destory();
            }
            // With no location, or only an expired one, every listener gets onStart.
            if (BusinessController.getLocation() == null
                    || LocationManager2.getInstance().isExpired(
                            BusinessController.getLocation())) {
                for (LocationListener2 listener : callbacks) {
                    if (listener != null)
                        listener.onStart();
                }
            }
            else {
                // Otherwise, listeners still waiting for a first location get it. Then every
                // listener gets onStop when no address is known; when an address is known, only
                // listeners still waiting for one receive it.
                if (!LocationManager2.getInstance().isExpired(
                        BusinessController.getLocation())) {
                    for (LocationListener2 listener : callbacks) {
                        if (listener.gpsEnabled) {
                            listener.onMockLocationChanged(BusinessController
                                    .getLocation());
                            listener.gpsEnabled = false;
                        }
                    }
                }
                if (BusinessController.getmAddress() == null) {
                    for (LocationListener2 l : callbacks)
                        l.onStop();
                }
                else {
                    for (LocationListener2 listener : callbacks) {
                        if (listener.networkEnabled) {
                            listener.onMockAddressChanged(BusinessController
                                    .getmAddress());
                            listener.networkEnabled = false;
                        }
                    }
                }
            }
            
            // Both flags go back to pending, so a listener passed to a later requestLocation
            // starts with both first deliveries pending.
            for (LocationListener2 listener : callbacks) {
                listener.gpsEnabled = true;
                listener.networkEnabled = true;
            }
            // 结束本应用的 :remote 定位进程
            ActivityManager actMgr = (ActivityManager) BusinessController
                    .getApplication().getSystemService(
                            Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> procList = actMgr
                    .getRunningAppProcesses();
            for (RunningAppProcessInfo info : procList) {
                // The name is matched by prefix, so every process whose name starts with the
                // package name followed by ":remote" is killed.
                if (info.processName.startsWith(BusinessController
                        .getApplication().getPackageName()
                        + ":remote")) {
                    android.os.Process.killProcess(info.pid);
                }
            }
            // Drops any stopTask that resolveCountryForStop rescheduled, then clears the callbacks
            // and flags. With the flags false, periodicTask stops and the next requestLocation
            // starts the providers again.
            handler.removeCallbacks(stopTask);
            callbacks.clear();
            gpsRequesting = false;
            baiduRequesting = false;
            lbsRequesting = false;
            locationDelivered = false;
            addressDelivered = false;
        }
    };

    private void startLbsUpdates() {
        if (!lbsRequesting) {
            try {
                // lbsRequesting turns true only when the proxy exists and reports "lbs" as
                // enabled; updates are requested with the arguments 60 * 1000 = 60000 and 15.
                if (amapProxy != null && amapProxy.isProviderEnabled("lbs")) {
                    lbsRequesting = true;
                    amapProxy.requestLocationData("lbs", 60 * 1000, 15, this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void startBaiduLocation() {
        if (baiduLocationClient == null) {
            baiduLocationClient = new LocationClient(BusinessController
                    .getApplication());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("gcj02");
            option.setOpenGps(false);
            option.setScanSpan(1500);
            baiduLocationClient.setLocOption(option);
        }
        
        // The client's last known fix is checked first, so a cached result can reach listeners
        // before the new request answers.
        Location lastLocation = convertBaiduLocation(baiduLocationClient
                .getLastKnownLocation());
        if (lastLocation != null) {
            verifyLocation(lastLocation);
        }

        // Start, register and request run only once per session, because baiduRequesting stays
        // true until stopTask.
        if (!baiduRequesting && !baiduLocationClient.isStarted()) {
            baiduLocationClient.start();
            baiduLocationClient.registerLocationListener(this);
            baiduLocationClient.requestLocation();
            baiduRequesting = true;
        }
    }

    private void startGpsUpdates() {
        try {
            // The system's last GPS fix is converted and verified like the Baidu one; any
            // exception here is ignored.
            Location location = systemLocationManager.getLastKnownLocation("gps");
            if (location != null) {
                LocationManager2.getInstance().convertToAMap(location);
                verifyLocation(location);
            }
        } catch (Exception ex) {
        }

        if (!gpsRequesting) {
            try {
                // Whether the system reports GPS as enabled decides the request, but the updates
                // themselves are requested through the AMap proxy on "gps" with the arguments 500
                // and 0.
                if (systemLocationManager.isProviderEnabled("gps")) {
                    gpsRequesting = true;
                    if (amapProxy != null)
                        amapProxy.requestLocationData(
                                "gps", 500, 0, this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void verifyLocation(Location location) {
        LogUtil.d("location--onLocationCheck-->" + location.getLatitude() + ","
                + location.getLongitude());
        // Only fixes that updateLocation accepts and whose accuracy is at most 30 go on to
        // dispatchLocation. A Location without accuracy reports 0 and passes; one with accuracy 45
        // is dropped.
        if (LocationManager2.getInstance().updateLocation(location)) {
            if (location.getAccuracy() <= 30) {
                dispatchLocation(location, null);
            }
        }
    }

    /**
     * Turns a Baidu result into an Android Location with provider "baidu"; a null input or any of
     * the listed result types yields null.
     */
    public Location convertBaiduLocation(BDLocation bdLocation) {
        Location location = null;
        if (bdLocation != null) {
            // 以下定位结果类型视为定位失败
            switch (bdLocation.getLocType()) {
            case 62:
            case 63:
            case 66:
            case 67:
            case 68:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
                break;
            default:
                location = new Location("baidu");

                Date date = null;
                // Baidu's time string is parsed as "yyyy-M-d HH:mm:ss"; an empty or unparsable
                // value falls back to the current time.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-M-d HH:mm:ss");
                if (StringUtil.emptyOrNull(bdLocation.getTime())) {
                    date = DateUtil.getCurrentCalendar().getTime();
                }
                else {
                    try {
                        date = format.parse(bdLocation.getTime());
                    } catch (ParseException e) {
                        date = DateUtil.getCurrentCalendar().getTime();
                        e.printStackTrace();
                    } catch (Exception ex) {
                        date = DateUtil.getCurrentCalendar().getTime();
                        ex.printStackTrace();
                    }
                }

                if (date != null)
                    location.setTime(date.getTime());
                else
                    location.setTime(System.currentTimeMillis());

                // Accuracy is set only when Baidu supplies a radius; otherwise getAccuracy returns
                // 0.
                if (bdLocation.hasRadius())
                    location.setAccuracy(bdLocation.getRadius());

                location.setLatitude(bdLocation.getLatitude());
                location.setLongitude(bdLocation.getLongitude());
            }
        }
        return location;
    }

    public Location convertAmapLocation(AMapLocation amapLocation) {
        Location location = null;

        // An AMap fix is stamped with the current time rather than its own time, and it always
        // gets the provider "lbs", even when it comes from the "gps" request.
        Date date = DateUtil.getCurrentCalendar().getTime();

        if (amapLocation != null) {
            LogUtil.d("location---converAMToLocation-code----->"
                    + amapLocation.getAMapException().getErrorCode()
                    + ",lat-->" + amapLocation.getLatitude() + ",long-->"
                    + amapLocation.getLongitude());

            location = new Location("lbs");
            if (date != null)
                location.setTime(date.getTime());
            else
                location.setTime(System.currentTimeMillis());
            if (amapLocation.hasAccuracy())
                location.setAccuracy(amapLocation.getAccuracy());
            location.setLatitude(amapLocation.getLatitude());
            location.setLongitude(amapLocation.getLongitude());
        }
        return location;
    }

    private void dispatchLocation(final Location location,final AMapLocation amapLocation) {
        // An "lbs" fix whose time is 0 gets the current time before LocationManager2 sees it.
        if (location != null
                && location.getProvider() != null
                && location.getProvider().equals("lbs")
                && location.getTime() == 0)
            location.setTime(DateUtil.getCurrentCalendar().getTimeInMillis());

        // When updateLocation accepts the fix, the address is resolved on a new thread, from
        // AMap's own fields when present and by reverse geocoding otherwise. Meanwhile the
        // location is delivered right away on the calling thread.
        if (LocationManager2.getInstance().updateLocation(location)) {
            Thread resolveThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    Address address = null;
                    if (amapLocation != null) {
                        address = convertAmapToAddress(amapLocation);
                    } else {
                        address = LocationManager2.getInstance().reverseGeocode(
                            location.getLatitude(), location.getLongitude());
                    }
                    if (address != null) {
                        LocationManager2.getInstance().updateLocationCity(address);
                        final Address address1 = address;
                        // Address delivery is posted to the main looper: listeners waiting for
                        // their first address get onMockAddressChanged, which sets
                        // addressDelivered, and the rest get onAddressChanged.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                for (LocationListener2 listener : callbacks) {
                                    if (listener.networkEnabled) {
                                        listener.onMockAddressChanged(address1);
                                        listener.networkEnabled = false;
                                        addressDelivered = true;
                                    } else {
                                        listener.onAddressChanged(address1);
                                    }
                                    
                                }
                            }
                        });
                    }
                }
            });
            resolveThread.start();
            deliverLocation(location);
        }
    }

    private Address convertAmapToAddress(AMapLocation amapLocation) {
        Address address = null;
        try {
            LogUtil.d("location----getAddressFromAmapLocation--->"
                    + amapLocation.getProvince() + ","
                    + amapLocation.getCity() + ","
                    + amapLocation.getDistrict() + ","
                    + amapLocation.getAddress());
            // Copies AMap's province, city, district and address text into an Address and also
            // stores it in BusinessController; any exception returns null.
            address = new Address(new Locale("zh_CN"));
            address.setAdminArea(amapLocation.getProvince());
            address.setLocality(amapLocation.getCity());
            address.setSubLocality(amapLocation.getDistrict());
            address.setFeatureName(amapLocation.getAddress());
            address.setLatitude(amapLocation.getLatitude());
            address.setLongitude(amapLocation.getLongitude()); 
            BusinessController.setmAddress(address);
        } catch (Exception exception) {
            address = null;
        }

        return address;
    }

    public void stopNow() {
        // Acts only during a session; removing pending stopTask posts first leaves a single
        // immediate run.
        if (gpsRequesting || baiduRequesting || lbsRequesting) {
            handler.removeCallbacks(stopTask);
            handler.post(stopTask);
        }
    }

    public void addCallback(LocationListener2 aCallback) {
        // Outside a session the callback is ignored; unlike requestLocation, this method makes no
        // duplicate check.
        if (gpsRequesting || baiduRequesting || lbsRequesting) {
            callbacks.add(aCallback);
        }
    }

    public void removeCallback(LocationListener2 aCallback) {
        callbacks.remove(aCallback);
        // Removing the last callback of an active session stops the session at once.
        if (callbacks.size() == 0
                && (gpsRequesting || baiduRequesting || lbsRequesting)) {
            handler.removeCallbacks(stopTask);
            handler.post(stopTask);
        }
    }

    public boolean isLocating() {
        return gpsRequesting || baiduRequesting || lbsRequesting;
    }

    public boolean isLocationAvailable() {
        // True when the system GPS provider is enabled or NetworkStateChecker reports a
        // connection; any exception gives false.
        boolean gpsEnabled = false;
        try {
            gpsEnabled = systemLocationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = NetworkStateChecker.checkNetworkState();

            return gpsEnabled || networkEnabled;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public CountryPropertyEnum getCountry() {
        return country;
    }

    @Override
    public void onLocationChanged(Location location) {
        LogUtil.d("location--onLocationChanged-->" + location.getLatitude()
                + "," + location.getLongitude());
        // Receives system LocationManager updates; each fix goes through convertToAMap before it
        // is dispatched.
        LocationManager2.getInstance().convertToAMap(location);
        dispatchLocation(location, null);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The original AMapLocation is passed along so the address can be built from its fields
        // without reverse geocoding.
        Location location = convertAmapLocation(amapLocation);
        dispatchLocation(location, amapLocation);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LogUtil.d("location--onReceiveLocationBD-->" + location.getLatitude()
                + "," + location.getLongitude());
        // The listed failure types are filtered here and again inside convertBaiduLocation; every
        // other result is dispatched.
        switch (location.getLocType()) {
        case 62:
        case 63:
        case 66:
        case 67:
        case 68:
        case 162:
        case 163:
        case 164:
        case 165:
        case 166:
        case 167:
            break;
        default:
            Location l = convertBaiduLocation(location);
            if (l != null) {
                dispatchLocation(l, null);
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {

    }

    /**
     * Fixes with accuracy up to 300 fill each listener's pending first location through
     * onMockLocationChanged and set locationDelivered. A coarser fix, for example 500, reaches
     * every listener through onLocationChanged only, and the pending flags stay as they are.
     */
    private void deliverLocation(Location location) {
        if (location != null) {
            if (location.getAccuracy() <= 300) {
                for (LocationListener2 listener : callbacks) {
                    if (listener != null) {
                        if (listener.gpsEnabled) {
                            listener.onMockLocationChanged(location);
                            listener.gpsEnabled = false;
                            locationDelivered = true;
                        } else {
                            listener.onLocationChanged(location);
                        }
                    }
                }
            } else {
                for (LocationListener2 listener : callbacks)
                    listener.onLocationChanged(location);
            }
        }
    }

    // MCC 为 460/461 时直接判定为国内, 否则在后台线程通过地理编码查询
    private boolean resolveCountryForStop() {
        // Returning false defers stopTask. If a lookup is already running, stopTask retries 5000
        // ms later. If the code is 0 or not 460/461, a geocoder lookup starts on a new thread and
        // posts stopTask when done. For 460/461 the country is Domestic and stopping proceeds.
        boolean result = true;
        if (countryRetrieveState != CountryRetrieveStateEnum.retrieved) {
            if (countryRetrieveState == CountryRetrieveStateEnum.retrieving) {
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, checkIntervalMs);
                return false;
            }

            countryRetrieveState = CountryRetrieveStateEnum.retrieving;
            int mcc = BusinessController.getNetworkMCC();
            if (mcc == 0 || (mcc != 460 && mcc != 461)) {
                result = false;
                Thread resolveThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        queryCountryFromGeocoder();
                        handler.post(stopTask);
                    }
                });
                resolveThread.start();
            } else {
                country = CountryPropertyEnum.Domestic;
            }
        }
        return result;
    }

    private boolean resolveCountryForCheck() {
        // Makes the same decision for periodicTask, without the retry branch: a code other than
        // 460/461 starts a lookup whose thread reposts periodicTask, and 460/461 marks the lookup
        // retrieved with Domestic.
        boolean result = true;
        if (countryRetrieveState != CountryRetrieveStateEnum.retrieved) {
            countryRetrieveState = CountryRetrieveStateEnum.retrieving;
            int mcc = BusinessController.getNetworkMCC();
            if (mcc == 0 || (mcc != 460 && mcc != 461)) {
                result = false;
                Thread resolveThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        queryCountryFromGeocoder();
                        handler.post(periodicTask);
                    }
                });
                resolveThread.start();
            } else {
                countryRetrieveState = CountryRetrieveStateEnum.retrieved;
                country = CountryPropertyEnum.Domestic;
            }
        }
        return result;
    }

    /**
     * Decides the country from the current location through Google's geocoding service; the
     * resolve methods call it on a background thread.
     */
    public void queryCountryFromGeocoder() {
        Location location = null;
        try {
            location = BusinessController.getLocation();
            // A current location older than 60 * 60 * 1000 = 3600000 ms sets UNKNOWN without a
            // request. With no current location, the exception path leaves the country unchanged.
            if (DateUtil.getCurrentCalendar().getTimeInMillis()
                    - location.getTime() > 60 * 60 * 1000) {
                country = CountryPropertyEnum.UNKNOWN;
                return;
            }
            // Builds the "lat,lng" query; for example, latitude 31.2 and longitude 121.5 give
            // "31.2,121.5".
            String latlng = String.valueOf(location.getLatitude()) + ","
                    + String.valueOf(location.getLongitude());
            HttpResponse response = requestGeocode(latlng);
            String responseStr = null;
            if (response != null) {
                int statusCode = response.getStatusLine().getStatusCode();
                byte[] result = null;
                HttpEntity entity = response.getEntity();
                if (statusCode / 100 == 2)
                    result = EntityUtils.toByteArray(entity);
                entity.consumeContent();
                responseStr = new String(result, "UTF-8");

                JSONObject jObject = new JSONObject(responseStr);
                JSONArray results = jObject.getJSONArray("results");
                if (results != null) {
                    // The first result that holds a country component decides: CN, HK or MO, in
                    // any case, mean Domestic, and any other code means OVERSEA. If no result has
                    // one, the country keeps its previous value.
                    for (int i = 0; i < results.length(); i++) {
                        String countryCode = parseCountryCode(results
                                .getJSONObject(i));
                        if (!StringUtil.emptyOrNull(countryCode)) {
                            if ("CN".equalsIgnoreCase(countryCode)
                                    || "HK".equalsIgnoreCase(countryCode)
                                    || "MO".equalsIgnoreCase(countryCode))
                                country = CountryPropertyEnum.Domestic;
                            else
                                country = CountryPropertyEnum.OVERSEA;
                            break;
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Always marks the lookup retrieved, so the stopTask or periodicTask posted after this
            // call proceeds instead of deferring again.
            countryRetrieveState = CountryRetrieveStateEnum.retrieved;
        }
    }

    private HttpResponse requestGeocode(String addressOrLatLng) {
        HttpResponse response = null;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams params = httpClient.getParams();
            // The background lookup is bounded by 20000 ms connect and read timeouts; any failure
            // returns null, and then the caller skips parsing.
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);

            StringBuilder sbUrl = new StringBuilder(
                    "http://maps.googleapis.com/maps/api/geocode/json?latlng=");
            sbUrl.append(addressOrLatLng).append("&sensor=true");

            HttpGet request = new HttpGet(sbUrl.toString());
            response = httpClient.execute(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    private String parseCountryCode(JSONObject result) {
        String countryCode = null;
        try {
            // Returns the short_name of the first address component whose first listed type is
            // "country"; a missing key throws a JSONException and gives null, and so does finding
            // no match.
            if (result != null) {
                JSONArray addressComponents = result
                        .getJSONArray("address_components");
                if (addressComponents != null) {
                    for (int j = 0; j < addressComponents.length(); j++) {
                        JSONObject addressComp = addressComponents
                                .getJSONObject(j);
                        if (addressComp != null) {
                            JSONArray types = addressComp.getJSONArray("types");
                            if (types != null && types.length() > 0) {
                                String type = types.getString(0);
                                if (!StringUtil.emptyOrNull(type)
                                        && "country".equals(type)) {
                                    countryCode = addressComp
                                            .getString("short_name");
                                    return countryCode;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return countryCode;
    }
}
