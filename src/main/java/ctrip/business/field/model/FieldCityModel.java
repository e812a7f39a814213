/*
 * A plain data holder filled field by field from the city tables; coordinates are lng/lat doubles,
 * and flags such as isCity and isHotCity are ints, not booleans.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 球场城市; the field names are also the column names of the city tables.
 */
public class FieldCityModel extends FunBusinessBean {
	public int cityId;
	public String cityName;
	public String pinyin;
	public int parentId;
	//cityId等于provinceId时为省份
	public int provinceId;
	public int num;
	//球场数
	public int courseNum;
	public int isCity;
	public int isHotCity;
	public double lng;
	public double lat;
	//1国内 0海外
	public int inChina;
}
