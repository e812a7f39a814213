/*
 * Verification reply: the maximum and remaining send counts, a code, a message and a token.
 */
package ctrip.business.user;

import ctrip.business.FunBusinessBean;

public class UserVerifyResponse extends FunBusinessBean {
	public int maxSendTimes;	
	public int leftSendTimes;
	public int code;
	public String message;
	public String token;

}
