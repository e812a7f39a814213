/*
 * Response bean that carries a list of card models plus a separate count field.
 */
package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;
import ctrip.business.mbs.model.MbsCardModel;

import java.util.List;

public class MbsCardListResponse extends FunBusinessBean {

	public int count;
	public List<MbsCardModel> orders;

}
