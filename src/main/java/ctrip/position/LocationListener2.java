package ctrip.position;

import android.location.Address;
import android.location.Location;

/**
 * Callback set for location updates. "Mock" callbacks carry the offset GPS/Baidu results, and the
 * others carry LBS results.
 */
public abstract class LocationListener2 {
    /**
     * Both flags are public, writable and default to true.
     */
    public boolean gpsEnabled = true;// GPS 是否可用
    public boolean networkEnabled = true;// Network 是否可用

    /**
     * 开始监听
     *
     * @return void
     */
    public abstract void onStart();

    /**
     * GPS/Baidu地址变化
     *
     * @return void
     */
    public abstract void onMockLocationChanged(Location location);

    /**
     * LBS的gps地址或地址变化
     *
     * @return void
     */
    public abstract void onLocationChanged(Location location);

    /**
     * 偏移后的GPS/Baidu的地址变化自行执行定位结果后续处理逻辑
     *
     * @return void
     */
    public abstract void onMockAddressChanged(Address address);

    /**
     * LBS的gps地址或地址变化重取Address
     *
     * @return void
     */
    public abstract void onAddressChanged(Address address);

    /**
     * 停止监听
     *
     * @return void
     */
    public abstract void onStop();
}
