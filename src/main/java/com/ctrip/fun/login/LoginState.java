/*
 * A single static flag, true by default, read and written through the two accessors by any caller
 * in the process.
 */
package com.ctrip.fun.login;

/**
 * Whether the start-up auto-login has answered. BootupActivity clears it while the saved login is
 * on its way and sets it again on the answer, so login screens wait for it.
 */
public class LoginState {

	private static boolean autoLoginFinished = true;

	public static boolean isAutoLoginFinished() {
		return autoLoginFinished;
	}

	public static void setAutoLoginFinished(boolean finished) {
		autoLoginFinished = finished;
	}
}
