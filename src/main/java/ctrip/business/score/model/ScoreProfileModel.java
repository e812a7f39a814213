/*
 * Holds a player's profile totals: game and completion counts, best score, friend count, and the
 * average score as a double.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

/**
 * 每个赛场基本信息
 * 
 */
public class ScoreProfileModel extends FunBusinessBean {

	public int totalGameCount;// 比赛总数
	public int completeGameCount;// 完成总数
	public int bestScore;//最好杆
	public int friendCount;//好友数量
	public double averageScore;//平均杆
	public ScoreProfileModel() {
		super();
	}



}
