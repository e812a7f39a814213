/*
 * Event details with start and end dates as strings, a description and a list of rewards.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.ScoreRewardModel;

import java.util.List;

public class ScoreFieldDetailResponse extends FunBusinessBean {
	public String startDate;
	public String endDate;
	public String description;
	public List<ScoreRewardModel> rewardList;
	
}
