/*
 * Response bean with a count, a prepay card amount held as a double, and PrepayCardLogModel log
 * entries.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.PrepayCardLogModel;

import java.util.List;

public class PrepayCardLogListReponse extends FunBusinessBean {
	public int count;
	public double prepayCardAmount;
	public List<PrepayCardLogModel> prepayCardLogs;
}
