/*
 * A community user profile; age and gender are boxed, so a missing value stays null rather than 0.
 */
package ctrip.business.user.model;

import ctrip.business.FunBusinessBean;

/**
 * 社区用户信息
 */
public class UMUserInfoModel extends FunBusinessBean {
	//0成功
	public int err_code;
	public String err_msg;
	public String id;
	public Integer age;
	//0女
	public Integer gender;
	public String headImage;
	public String name;
}
