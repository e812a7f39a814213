package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * WeatherModel
 *
 */
public class WeatherModel extends FunBusinessBean
{
	//气温	
	public String temperature;

	//天气情况（文字）
	public String weather;

	//天气情况（天气图标）
	public String weatherIcon1;
	
	//旧的天气情况（旧天气图标）
	public String weatherIcon;

	//日期
	public String days;
	
	//星期
	public String week;

	//城市
	public String cityName;

	//湿度
	public String humidity;

	//风力（数字）
	public String winp;

	//风力（文字）
	public String wind;

}
