/*
 * Wraps a UserInfoResponse as body, so profile fields are read through body.
 */
package ctrip.business.user;

import ctrip.business.BaseBusinessBean;

/**
 * 用户信息
 * 
 */
public class UserInfoResponse1 extends BaseBusinessBean {

	public UserInfoResponse body ;
	

}
