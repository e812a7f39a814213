/*
 * Detail payload holding teeTimeList integers, an inventory count and image path strings.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;

import java.util.List;

public class FlashSaleDetailBody extends FunBusinessBean{

	public List<Integer> teeTimeList;
	public int inventoryNum;
	public List<String> imagePathList;
}
