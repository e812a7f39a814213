/*
 * Wraps a FlashSaleCheckBody as the body of a BaseBusinessBean response.
 */
package ctrip.business.other;

import ctrip.business.BaseBusinessBean;

/**
 *@description: 校验未付款订单返回实体
 */
public class FlashSaleCheckResponse extends BaseBusinessBean{

	public FlashSaleCheckBody body;
}
