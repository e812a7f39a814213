/*
 * Returns only the game version after a score detail change.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;

public class ScoreDetailchangeResponse extends FunBusinessBean {
		public int currentGameVerson;
}
