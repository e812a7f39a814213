/*
 * Response bean whose only payload is a single integer count.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;

public class InsideSmsCountResponse extends FunBusinessBean {
	public int count;
}
