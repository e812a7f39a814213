/*
 * Friend list for scoring, reusing FieldFriendModel from the field package.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldFriendModel;

import java.util.List;

public class ScoreFriendsListResponse extends FunBusinessBean {
	public List<FieldFriendModel> friendList;
}
