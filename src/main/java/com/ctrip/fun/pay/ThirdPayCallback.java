/*
 * Receives third-party payment success or failure, keyed by an int payment type.
 */
package com.ctrip.fun.pay;

public interface ThirdPayCallback {

	public void thirdPaySuccess(int pay_type);

	public void thirdPayFail(int pay_type);

}
