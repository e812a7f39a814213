package ctrip.business.user;

import ctrip.business.FunBusinessBean;

/**
 * 用户注册返回
 * 
 */
public class UserRegisterResponse extends FunBusinessBean {

	public String mobilePhoneNumber;//手机号码
	public String password;//用户密码[可填]
	public String deviceID;//设备ID（IMEI）[可填]
	public String osVersion;//手机操作系统版本[可填]
	public String sourceID;//来源ID（苹果传ID，安卓传imeiID）[可填]
	public String ip;//ip地址[可填]
	public String longitude;//经度[可填]
	public String latitude;//纬度[可填]
	/**
	 * A single string here, while the request sends a list of UserRegisterExtendModel.
	 */
	public String  extendedProperties;//扩展属性[可填]
	

}
