/*
 * One voucher: id, number, amount, type, use dates, and int flags for overdue and used.
 */
package ctrip.business.user;

import ctrip.business.FunBusinessBean;

public class PersonVouchersModel extends FunBusinessBean {
	public int overdue;	
	public String startUseDate;
	public String endUseDate;
	public double amount;
	public int type;
	public int id;
	public String no;
	public int used;
}
