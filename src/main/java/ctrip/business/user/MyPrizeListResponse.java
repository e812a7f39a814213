/*
 * Holds game rewards as a PrizeModel list named gameRewardList.
 */
package ctrip.business.user;

import ctrip.business.FunBusinessBean;
import ctrip.business.user.model.PrizeModel;

import java.util.List;

public class MyPrizeListResponse extends FunBusinessBean {
	public List<PrizeModel> gameRewardList;

}
