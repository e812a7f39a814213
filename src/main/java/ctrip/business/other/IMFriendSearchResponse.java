/*
 * Wraps an IMFriendSearchBody as the body of a BaseBusinessBean response.
 */
package ctrip.business.other;

import ctrip.business.BaseBusinessBean;

public class IMFriendSearchResponse extends BaseBusinessBean{

	public IMFriendSearchBody body;

}
