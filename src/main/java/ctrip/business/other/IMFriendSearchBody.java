/*
 * Search payload holding a count and MyFollowsModel results, nested inside IMFriendSearchResponse.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.MyFollowsModel;

import java.util.List;

public class IMFriendSearchBody extends FunBusinessBean{

	public int count;
	public List<MyFollowsModel> result;
}
