/*
 * Response bean with a count and a list of UserPointDetailModel entries held in integrals.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.UserPointDetailModel;

import java.util.List;

public class UserPointDetailReponse extends FunBusinessBean {

	public int count;
	public List<UserPointDetailModel> integrals;

}
