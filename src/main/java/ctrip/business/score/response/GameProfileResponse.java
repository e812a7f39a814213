/*
 * Wraps one ScoreProfileModel as the body of a game-profile reply.
 */
package ctrip.business.score.response;

import ctrip.business.BaseBusinessBean;
import ctrip.business.score.model.ScoreProfileModel;

public class GameProfileResponse extends BaseBusinessBean {
	public ScoreProfileModel  body;
}
