/*
 * Holds one player's score on one hole of a game. The no-argument constructor leaves every field
 * at 0 for filling one by one, and the full constructor sets all twelve fields.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

/**
 * 记录每个洞的详细成绩
 *
 */
public class ScoreDetailModel extends FunBusinessBean {
	public int gameId;
	public int playerId;
	public int holeId;
	public int zoneID;
	public int totalScore;
	public int puttScore;
	public int shangGanScore;
	public int penaltyScore;
	public int par;
	public int chaDianScore;
	public int sort;

	public int hasUpload;// 是否上传过

	public ScoreDetailModel() {
		super();
	}

	/**
	 * Parameter order differs from field order: shangGanScore comes before puttScore and
	 * totalScore. Callers must pass arguments in this order, or values land in the wrong fields
	 * without any error.
	 */
	public ScoreDetailModel(int gameId, int playerId, int holeId, int zoneID,
			int shangGanScore, int puttScore, int totalScore,
			int penaltyScore, int par, int chaDianScore, int sort,
			int hasUpload) {
		super();
		this.gameId = gameId;
		this.playerId = playerId;
		this.holeId = holeId;
		this.zoneID = zoneID;
		this.shangGanScore = shangGanScore;
		this.puttScore = puttScore;
		this.totalScore = totalScore;
		this.penaltyScore = penaltyScore;
		this.par = par;
		this.chaDianScore = chaDianScore;
		this.sort = sort;
		this.hasUpload = hasUpload;
	}

}
