package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * 预存卡明细
 *
 */
public class PrepayCardLogModel extends FunBusinessBean
{
	//订单名称
	public String orderName;
	//发生时间
	public String occurTime;
	//交易类型
	public int logType;
	//交易名称
	public String logTypeName;
	//金额
	public double amount;
	
}
