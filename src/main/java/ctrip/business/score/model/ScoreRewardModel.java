package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

/**
 * 排名获奖
 *
 */
public class ScoreRewardModel  extends FunBusinessBean{

	public int rankType;//1salesAndTicket2teeIntime3userCheckIn
	public int rank;//名次
	public int num;//数量
	public String rewardName;//奖品名称
	/**
	 * rewardName names the prize; prizeName holds the prompt text, as its note shows.
	 */
	public String prizeName;//提示语 ：第一名 xxxx 一份
	public String imageUrl;//奖品图片
	
	public ScoreRewardModel() {
	}

}
