/*
 * Holds one course's details as public fields that callers fill directly: id, name, address,
 * coordinates, up to three phones, tee and fairway lengths, grass types, prices, highlights and
 * text. It extends FunBusinessBean and adds no behaviour.
 */
package com.ctrip.fun.model;

import ctrip.business.FunBusinessBean;

public class FieldDetailInfoModel extends FunBusinessBean{
	
	public int courseId;
	public String name;
	public String address;
	/**
	 * lat and lng are primitive doubles, so an unset coordinate reads as 0.0, never null.
	 */
	public double lat;
	public double lng;
	public String phone1;
	public String phone2;
	public String phone3;
	public String designer;
	public int holeCount;
	public String courseType;
	public int area;
	public double blackTeeLength;
	public double blueTeeLength;
	public double whiteTeeLength;
	public double redTeeLength;
	public double fairwayLength;
	public String fairwayGlass;
	public String greenGlass;
	public String foundedTime;
	public double salePrice;
	public double marketPrice;
	public String highlight1;
	public String highlight2;
	public String highlight3;
	public String introduce;
	public String extra;
	

}
