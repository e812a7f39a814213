/*
 * Wraps a FlashSaleDetailBody as the body of a BaseBusinessBean response.
 */
package ctrip.business.other;

import ctrip.business.BaseBusinessBean;

/**
 *@description:商品详情返回
 */
public class FlashSaleDetailResponse extends BaseBusinessBean{

	public FlashSaleDetailBody body;
}
