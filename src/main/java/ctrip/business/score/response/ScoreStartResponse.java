/*
 * Data for starting a match: pass codes for watching and recording, player and game ids, the game
 * version, the isCanStart flag, players, holes, name, description, dates, server time and course
 * name.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.ScoreHoleModel;

import java.util.List;

public class ScoreStartResponse extends FunBusinessBean {

	public String watchPasscode;
	public String recordPasscode;
	public int  playerId;
	public int  currentGameVersion;
	public int  gameId;
	public int  isCanStart;
	public String  gameName;
 	public List<FieldFriendModel> playerList;
	public List<ScoreHoleModel> holeList;
 	public String  description;
 	public String startDate;
 	public String  serverTime;
	public String  courseName;
}
