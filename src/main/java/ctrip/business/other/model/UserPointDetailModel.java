package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * 用户积分明细
 *
 */
public class UserPointDetailModel extends FunBusinessBean
{
	//时间
	public String date;
	//积分增减情况
	public double amount;
	//描述显示内容
	public String message;
}
