/*
 * BaseBusinessBean response whose body is a single plain string rather than a nested bean.
 */
package ctrip.business.other;

import ctrip.business.BaseBusinessBean;

/**
 *@description: 初始化融云sdk的数据返回
 */
public class RongYunTokenResponse extends BaseBusinessBean{

	public String body; 
	
}
