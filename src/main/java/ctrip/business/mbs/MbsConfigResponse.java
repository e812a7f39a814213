/*
 * Response bean holding the deposit amount and the card-issuing and trading rule texts.
 */
package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;

public class MbsConfigResponse extends FunBusinessBean{
	public double earnestMoney;//定金
	public String publishRule;//发卡规则
	public String tradeRule;// 交易规则
}
