/*
 * Holds one draw ranking: a name, a list of player ids, a list of player names, a win or lose type
 * and a top player id.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

import java.util.List;

/**
 * 抽签--随机排名
 *
 */
public class ScoreDrawRankModel extends FunBusinessBean {
	
	
	public String rankName;//排名名称
	public List<Integer> playerIdList;//排名列表（ID）
	public int rankType;//胜负 = 1 胜 0 负 -1
	public List<String> playerNameList;//排名玩家名称列表
	public int topPlayerId;

	public ScoreDrawRankModel() {
	}

}
