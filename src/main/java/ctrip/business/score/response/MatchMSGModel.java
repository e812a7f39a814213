/*
 * Match state for one player: role, player id, hole count, record status and zone list.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;

import java.util.List;

public class MatchMSGModel extends FunBusinessBean {
	public int role;
	public int playerId;
 	public int holeCount;
	public int recordStatus;
 	public List<Integer> playZonesList ;
}
