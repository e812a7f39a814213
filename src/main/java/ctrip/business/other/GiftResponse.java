/*
 * Response bean holding a count and the list of GiftModel goods.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.GiftModel;

import java.util.List;

public class GiftResponse extends FunBusinessBean {
	public int count;
	public List<GiftModel> goods;
}
