/*
 * A package city with id, name and pinyin, spelled cityID and pinYin here.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 套餐城市
 */
public class PackCityModel extends FunBusinessBean {
	public int cityID;
	public String cityName;
	public String pinYin;
}
