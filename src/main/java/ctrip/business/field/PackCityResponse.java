/*
 * Holds a city list result as a count plus a list of city models.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.PackCityModel;

import java.util.List;

/**
 * @功能：指定城市列表
 * 
 */

public class PackCityResponse extends FunBusinessBean {
	public int count;
	public List<PackCityModel> cities;	
}
