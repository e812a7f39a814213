/*
 * Holds the integer errcode and the errmsg text of an error reply.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;

/**
 *@description: 微信返回错误的通用json数据
 */
public class WeixinErrResponse extends FunBusinessBean{

	public int errcode;
	public String errmsg;
}
