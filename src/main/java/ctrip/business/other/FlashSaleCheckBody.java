/*
 * Holds the overTimeMin and orderNo values nested inside FlashSaleCheckResponse.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;

/**
 *@description:校验订单状态返回数据实体
 */
public class FlashSaleCheckBody extends FunBusinessBean{

	public int overTimeMin;
	public long orderNo;
}
