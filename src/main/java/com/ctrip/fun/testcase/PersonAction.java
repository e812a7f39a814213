/*
 * Serializable so it can ride in an Intent extra; needLogin chooses whether login or action runs
 * first.
 */
package com.ctrip.fun.testcase;

import java.io.Serializable;

/**
 * 登录角色行为的interface
 */
public interface PersonAction extends Serializable {
	boolean needLogin();

	void login(InterfaceTestActivity activity) throws Exception;

	void action(InterfaceTestActivity activity) throws Exception;
}
