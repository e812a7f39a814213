package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * 礼券model
 *
 */
public class GiftModel extends FunBusinessBean
{
	//图片URL
	public String image;
	//名称
	public String name;
	//金额
	public double amount;
}
