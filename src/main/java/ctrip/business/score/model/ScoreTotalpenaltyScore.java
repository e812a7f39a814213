/*
 * Plain data holder for two integer counts, total and chagan.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

public class ScoreTotalpenaltyScore extends FunBusinessBean {
	public int total;
	public int chagan;
	
	public ScoreTotalpenaltyScore() {
		super();
	}
	

}
