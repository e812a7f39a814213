package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * Version parts are strings, so comparing them as text orders "10" before "9". Parse them before
 * comparing.
 */
public class AppUpdateModel extends FunBusinessBean
{
	
	//主版本号
	public String majorVersion;
	public String minorVersion;	
	//完整版本号
	public String fullVersion;	
	//构建编号
	public String buildNumber;	
	//修订版本号
	public String revisionNumber;
	//描述
	public String description;	
	//下载地址
	public String downloadURL;
	//是否强制升级
	public boolean forceUpgrade;	
	
	//系统类型:1Andriod，2Iphone
	public int osType;	
	//系统主版本号
	public String osMajorVersion;
	//系统次版本号
	public String osMinorVersion;
	//系统完整版本号
	public String osFullVersion;
	
	
}
