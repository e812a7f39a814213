/*
 * Response bean holding a count and the list of InsidePublicSmsModel results.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.InsidePublicSmsModel;

import java.util.List;

public class InsidePublicSmsResponse extends FunBusinessBean {
	public int count;
	public List<InsidePublicSmsModel> result;
}
