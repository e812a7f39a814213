package ctrip.business.user.model;

import ctrip.business.FunBusinessBean;

/**
 * 签到状态
 */
public class UserSignStatusModel extends FunBusinessBean {
	//1今天已签到
	public int isSigned;
}
