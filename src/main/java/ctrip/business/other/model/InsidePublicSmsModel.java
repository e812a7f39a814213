/*
 * Plain data holder with an integer id and an integer status, and no methods.
 */
package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

public class InsidePublicSmsModel extends FunBusinessBean 
{
	public int id;
	public int status;
}
