/*
 * Plain data holder pairing a notification id with its integer status.
 */
package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

public class InsidePublicSmsH5Model extends FunBusinessBean 
{
	public int ComNotificationId;
	public int ComNotificationStatus;
}
