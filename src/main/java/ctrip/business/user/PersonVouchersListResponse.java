/*
 * A count plus the PersonVouchersModel list, each set independently of the other.
 */
package ctrip.business.user;

import ctrip.business.FunBusinessBean;

import java.util.List;

public class PersonVouchersListResponse extends FunBusinessBean {
	public int count;
	public List<PersonVouchersModel> vouchers;
}
