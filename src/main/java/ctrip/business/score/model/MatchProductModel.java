package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

/**
 * 产品详细信息
 *
 */
public class MatchProductModel extends FunBusinessBean
{
	//加权资源唯一标示，不可为空
	public int resourceId;

	//产品编号，不可为空
	public int productId;

	//产品名称，不可为空
	public String productName;

	//资源名称
	public String resourceName;

	//起始时间，用于客户端显示
	public int teeTime;

	//售卖价格，用于排序统计，不显示
	public double price;

	//预付金额，仅准，门票，月卡 显示
	public double prePayAmount;

	//冻结金额
	public double freezeAmount;

	//打卡日期
	public String playDate;

	//支付方式,只有准和闪准时才显示。 F（全款）/P（预付） N（无准价）
	public String paymentType;

	//供应商提供的提示，用于客户端页面展示
	public String tips;

	//取消订单提示信息，当前产品取消可能收取费用的提示
	public String cancelTips;

	//费用说明
	public String feeDesc;
}
