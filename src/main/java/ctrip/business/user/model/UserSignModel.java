/*
 * A check-in result holding a message and a redeem page address.
 */
package ctrip.business.user.model;

import ctrip.business.FunBusinessBean;

/**
 * 签到结果
 */
public class UserSignModel extends FunBusinessBean {
	public String msg;
	//兑换页地址，http开头为完整地址
	public String usedUrl;
}
