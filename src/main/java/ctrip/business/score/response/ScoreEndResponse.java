/*
 * Result of ending a game: the game id, its current version and the ranking draw list.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.ScoreDrawRankModel;

import java.util.List;

public class ScoreEndResponse extends FunBusinessBean {
	public int gameId;
	public int currentGameVersion;
	public List<ScoreDrawRankModel> drawRankList;
}
