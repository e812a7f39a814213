/*
 * Holds a MatchModel list alongside a recordCount and a player id, each set independently.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.MatchModel;

import java.util.List;

public class MyAndOfficialMatchResponse extends FunBusinessBean {
 	public int  recordCount;
 	public int  playerId;
	public List<MatchModel> gameList;


}
