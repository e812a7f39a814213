/*
 * Response bean holding a count and the list of AdvModel adverts.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.AdvModel;

import java.util.List;

public class AdvResponse extends FunBusinessBean {
	public int count;
	public List<AdvModel> adverts;
}
