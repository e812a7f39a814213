/*
 * Caches the depart city, sale city and product ids as plain ints.
 */
package com.ctrip.fun.model;

import ctrip.business.FunBusinessBean;

public class H5PkgTravelCacheBean extends FunBusinessBean{
	
	public int departCityId;
	public int saleCityId;
	public int productId;

}
