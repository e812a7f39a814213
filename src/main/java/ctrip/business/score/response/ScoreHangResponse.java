/*
 * Wraps a ScoreHangBody as body, which holds the count and the results.
 */
package ctrip.business.score.response;

import ctrip.business.BaseBusinessBean;

public class ScoreHangResponse extends BaseBusinessBean {
	public ScoreHangBody body;
 }
