package ctrip.business.user;

import ctrip.business.FunBusinessBean;

/**
 * Request built from WeChat user data. terminalType defaults to 0, which matches neither listed
 * value. sex also defaults to 0, which its own comment lists as unknown, so an unset sex is sent
 * as unknown.
 */
public class WeixinUserInfoRequest extends FunBusinessBean {

	/**
	 *      渠道号(必填)
	 */
	public String   channelNo;
	

	/**
	 *      int 5,6(必填)
	 */
	public int   terminalType;
	

	/**
	 *  ：手机操作系统版本，不填写?
	 */
	public String  osVersion;
	

	/**
	 *      手机设备号（必填）
	 */
	public String  deviceID;
	

	/**
	 *      String 微信用户可用于和自己的用户系统对应（必填）
	 */
	public String  openId;

	 
	/**
	 *      手机号码
	 */
	public String  mobilePhone;
	/**
	 *      	微信返回的用户昵称，必填(否则注册会报错)
	 */
	public String   nickName;
	

	/**
	 *      Int 用户的性别,值为1时是男性，值为2时是女性，值为0时是未知(必填)
	 */
	public int   sex;

	

	/**
	 *      String 用户特权信息 ：不填写 
	 */
	public String  privilege;

	/**
	 * 用户同意使用的一个长整型数 string
	 */
	public String  deviceToken;

	/**
	 *     String 用户头像，最后一个数值代表正方形头像大小（0、46、64、96、132数值可选，0代表640*640正方形头像）
	 */
	public String  headImgUrl;


	/**
	 *  微信用户基本信息UnionID机制 (必填)
	 */
	public String  unionId;


	

	/**
	 * 手机使用的版本	 string
	 */
	public String  useVersion;


	

	/**
	 * 国家，如中国为CN
	 * 
	 */
	public String  country;

	
	/**
	 *  String 普通用户个人资料填写的省份 ：不填写 
	 */
	public String province;

	/**
	 *       普通用户个人资料填写的城市 : 不填写
	 */
	public String  city;

}
