/*
 * Stage codes for ResponseListener callbacks, and the login token shared across the process.
 */
package com.ctrip.fun.testcase;

/**
 * 登录相关常量和Token类
 */
public class LoginConstants {

	public static final int RESULT_USER_INFO = 0;
	public static final int RESULT_VOUCHERS = 1;

	public static String loginToken = null;
}
