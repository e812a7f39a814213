package ctrip.business.user;

import ctrip.business.FunBusinessBean;
import ctrip.business.user.model.UserRegisterExtendModel;

import java.util.List;

/**
 * 用户注册请求
 * 
 */
public class UserRegisterRequest extends FunBusinessBean {
	
	/**
	 * terminalType is an int code, and its default of 0 is not in the listed set, so it must be
	 * set before sending.
	 */
	public int   		terminalType ;//终端类型（1：携程PC 5：携程Android 6：携程iPhone 7：ID客户）[必选]
	public String  	mobilePhone;//手机号码[必选]
	public String  	deviceID ;//设备ID（IMEI）[必选]
	public String  	password ;//用户密码[可填]
	public String  	osVersion ;//手机操作系统版本[必选]
	public String  	channelNo ;//渠道号[必选]
	public String  	sourceId;//来源Id（苹果传ID，安卓传imeiID）[可填]
	public String  	recommendCode ;//推荐码[可填]
	
	/**
	 * ip, longitude and latitude are strings, so no numeric check happens here.
	 */
	public String  	ip ;//ip地址[必选]
	public String  	longitude;//经度[可填]
	public String  	latitude ;//纬度[可填]
	public List<UserRegisterExtendModel>	extendedProperties;//扩展属性
	

}
