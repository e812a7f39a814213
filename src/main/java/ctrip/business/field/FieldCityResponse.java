/*
 * Holds a returned city list as a count plus a list of city models.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldCityModel;

import java.util.List;

/**
 * @功能：指定城市列表
 */

public class FieldCityResponse extends FunBusinessBean {
	public int count;
	public List<FieldCityModel> cities;
}
