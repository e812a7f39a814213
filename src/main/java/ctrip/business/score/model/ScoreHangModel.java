/*
 * Plain data holder for a game summary with hole counts, start time, a match id and a builder
 * flag.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

public class ScoreHangModel  extends FunBusinessBean {

	public int gameId;	
	public String name;
	public int totalHoles;
	public int completeHoles;
	public long gameStartTime;
	public int scoreMatchId;
	public boolean builder;
	public ScoreHangModel() {
		super();
	}

}
