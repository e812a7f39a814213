// Stand-in for the AMap search SDK (not served by any registry): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
	private String province;
	private String city;
	private String district;
	private String formatAddress;

	RegeocodeAddress(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
		formatAddress = (province.equals(city) ? "" : province) + city + district;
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

	public String getFormatAddress() {
		return formatAddress;
	}
}
