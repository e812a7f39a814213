/*
 * Forwards location requests to the shared CtripLBSManager through a lazily created singleton.
 * Both getLocationCurrentCity overloads go through loadBootLocation. The one-argument form always
 * passes false for refresh, while the other passes isWashData through. The listener receives
 * whatever requestLocation reports.
 */
package ctrip.sender.system;

import ctrip.position.CtripLBSManager;
import ctrip.position.LocationListener2;

/**
 * @ClassName: LocationSender 
 * 
 */
public class LocationSender {

	private static LocationSender instance;

	public static LocationSender getInstance()
	{
		if(instance == null)instance = new LocationSender();
		return instance;
	}
	
	/**
	 * The manager instance is fetched once, when this singleton is constructed.
	 */
	private CtripLBSManager ctripLBSManager = CtripLBSManager.getInstance();
	
	/**
	 * 获取当前位置信息
	 */
	public void getLocationCurrentCity(final LocationListener2 mListener2) {
		String className = this.getClass().getName() + ",getLocationCurrentCity"
				+ System.currentTimeMillis();
		loadBootLocation(false, mListener2);
	}
	
	/**
	 * <p>函数描述: 获取当前定位
	 *
	 * @param isWashData 是否刷新
	 * @param mListener2
	 */
	public void getLocationCurrentCity(boolean isWashData,final LocationListener2 mListener2) {
		String className = this.getClass().getName() + ",getLocationCurrentCity"
				+ System.currentTimeMillis();
		loadBootLocation(isWashData, mListener2);
	}
	
	/**
	 * <p>函数描述: 开始定位</p>
	 *
	 * @param mListener2
	 */
	public void loadBootLocation(boolean isRefresh,final LocationListener2 mListener2) {
		ctripLBSManager.requestLocation(isRefresh,mListener2);
	}
}
