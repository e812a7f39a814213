/*
 * Response bean that pairs a list of order list models with a separate count field.
 */
package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;
import ctrip.business.mbs.model.MbsOrderListModel;

import java.util.List;

public class MbsOrderListResponse extends FunBusinessBean {

	public int count;
	public List<MbsOrderListModel> orders;

}
