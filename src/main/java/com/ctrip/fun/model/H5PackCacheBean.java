/*
 * Caches a destination city id and name, a product category and coordinates.
 */
package com.ctrip.fun.model;

import ctrip.business.FunBusinessBean;

public class H5PackCacheBean extends FunBusinessBean{
	
	public int destctyid;
	public String destctyname;
	public int prdcategory;
	public double lat;
	public double lng;

}
