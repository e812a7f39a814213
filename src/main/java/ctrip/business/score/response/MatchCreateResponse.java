/*
 * Reply to match creation: the game's id, name, version and description, a player id, separate
 * pass codes for watching and recording, and the server time.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;

public class MatchCreateResponse extends FunBusinessBean {
 	public String  uid;
	public int  playerId;
	public String  watchPassCode;
	public String  recorderPassCode;
	public int  currentGameVersion;
	public int  gameId;
	
	public String  gameName;
 	public String  description;
 	public String serverTime;

}
