/*
 * Flat response bean with a count and FlashSaleResourceModel results, with no separate body
 * wrapper.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.FlashSaleResourceModel;

import java.util.List;

public class FlashSaleListResponse extends FunBusinessBean{

	 public int count;
	 public List<FlashSaleResourceModel> result;
}
