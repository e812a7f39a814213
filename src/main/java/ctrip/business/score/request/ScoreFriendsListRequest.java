/*
 * Request carrying only a token string for the score friends list.
 */
package ctrip.business.score.request;

import ctrip.business.FunBusinessBean;

public class ScoreFriendsListRequest extends FunBusinessBean {
	public String token;
}
