/*
 * Payload inside ScoreHangResponse: a count and the ScoreHangModel results, set separately.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.ScoreHangModel;

import java.util.List;

public class ScoreHangBody extends FunBusinessBean {
	public int count;
	public List<ScoreHangModel>  result;
 }
