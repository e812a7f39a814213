/*
 * Holds a list of MatchModel entries for the score list.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.MatchModel;

import java.util.List;

public class MyScoreListResponse extends FunBusinessBean {
	public List<MatchModel> list;
}
