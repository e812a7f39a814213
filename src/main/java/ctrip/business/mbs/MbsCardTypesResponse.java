/*
 * Response bean whose one declared field, result, holds the list of card types.
 */
package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;
import ctrip.business.mbs.model.MbsCardTypeModel;

import java.util.List;

public class MbsCardTypesResponse extends FunBusinessBean {
	public List<MbsCardTypeModel> result;// 卡类型列表

}
