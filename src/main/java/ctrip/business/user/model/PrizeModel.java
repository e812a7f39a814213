/*
 * One prize from a game: the game's status and start time in milliseconds, the reward status, the
 * course, the expiry text, the list of rewards, the activity id and the delivery address.
 */
package ctrip.business.user.model;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.ScoreRewardModel;

import java.util.List;

/**
 * 我的奖品
 */
public class PrizeModel extends FunBusinessBean {
	public int gameId;
	public String gameName;
	//1未开始 2直播中 3已结束
	public int gameStatus;
	//毫秒
	public long gameStartDate;
	//1未领取 2已领取 3已过期 4已作废
	public int rewardStatus;
	public String courseName;
	public String overDate;
	public List<ScoreRewardModel> rewardList;
	public int activityId;
	public String address;
}
