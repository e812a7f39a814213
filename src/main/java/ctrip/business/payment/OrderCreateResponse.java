/*
 * Plain result of order creation: the order number, a pay flag and a pay parameter string.
 */
package ctrip.business.payment;

import ctrip.business.FunBusinessBean;

/**
 * 下单返回信息
 */
public class OrderCreateResponse extends FunBusinessBean
{
	public long orderNo;
	/**
	 * 是否需要携程支付
	 */
	public  boolean needCtripPay;
	/**
	 * 支付参数[根据服务端配置来判断是否渠道支付]
	 */
	public String payParameter;
}
