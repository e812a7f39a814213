/*
 * Game count, best score and average score, all ints, so the average carries no fraction.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;

public class MyScoreSummary extends FunBusinessBean {
	public int gameSum;
	public int bestScore;
	public int averageScore;
}
