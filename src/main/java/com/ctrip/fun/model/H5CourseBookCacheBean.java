/*
 * Caches a city name and id with a latitude and a longitude.
 */
package com.ctrip.fun.model;

import ctrip.business.FunBusinessBean;

public class H5CourseBookCacheBean extends FunBusinessBean {
	
	public String cityName;
	public int cityId;
	public double lat;
	public double lng;
}
