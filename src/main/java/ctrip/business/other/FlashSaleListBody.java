/*
 * Holds a count plus FlashSaleResourceModel entries, the same fields as FlashSaleListResponse.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.FlashSaleResourceModel;

import java.util.List;

/**
 *@description:商品列表body
 */
public class FlashSaleListBody extends FunBusinessBean{

	public int count;
	public List<FlashSaleResourceModel> result;
}
