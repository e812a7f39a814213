package ctrip.business.user;

import ctrip.business.FunBusinessBean;

public class UserInfoChangeRequest  extends FunBusinessBean {

	public   String    token; //用户令牌无需用户输入
	public   String    userName; //客户名信息
	/**
	 * gender here uses 0 and 1, while UserInfoResponse uses 0 for undefined and 1 and 2 for the
	 * sexes.
	 */
	public   String    gender; //性别 0: 男 1:女 
	public   String    address; //地址
	public   String    birth; //出生日期 
	public   String    email; //邮箱
	public   String    mobilePhone;//电话号码
	public   String    zip; //邮编
	public   String     umNickName; //用于友盟统计，留言板
}
