/*
 * Reply with a player id, a game version and a role for joining or watching a match.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;

public class MatchJionWatchResponse extends FunBusinessBean {
		public int playerId;
		public int currentGameVerson;
		public int role;
}
