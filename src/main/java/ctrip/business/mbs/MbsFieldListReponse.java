/*
 * Response bean that carries field models in result alongside a separately declared count.
 */
package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;
import ctrip.business.mbs.model.MbsFieldModel;

import java.util.List;

public class MbsFieldListReponse extends FunBusinessBean {
	public int count;
	public List<MbsFieldModel> result;
}
