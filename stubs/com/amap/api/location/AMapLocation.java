// Stand-in for the AMap location SDK (not served by any registry): a fix taken from the device's own location
// providers, so it carries no address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final AMapLocException exception = new AMapLocException();
	private String province;
	private String city;
	private String district;
	private String address;

	public AMapLocation(Location location) {
		super(location);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}
}
