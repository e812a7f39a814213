// Stand-in for the AMap location SDK (not served by any registry): a fix taken from the device's own location
// providers, with the address that the geocoder stand-in gives its point (none far from the served cities).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AMapLocation extends Location {
	private final AMapLocException exception = new AMapLocException();
	private String province;
	private String city;
	private String district;
	private String address;

	public AMapLocation(Location location) {
		super(location);
		// The address fields come from a reverse geocode run here and stay null when none is
		// found; the AMap SDK fills them from its location service.
		RegeocodeAddress found = new GeocodeSearch(null).getFromLocation(
				new RegeocodeQuery(new LatLonPoint(getLatitude(), getLongitude()), 200, GeocodeSearch.AMAP));
		if (found != null) {
			province = found.getProvince();
			city = found.getCity();
			district = found.getDistrict();
			address = found.getFormatAddress();
		}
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
