/*
 * Wraps one UMUserInfoModel as the body of a user info reply.
 */
package ctrip.business.user;

import ctrip.business.BaseBusinessBean;
import ctrip.business.user.model.UMUserInfoModel;

public class UMUserInfoResponse extends BaseBusinessBean {
	public UMUserInfoModel  body;

}
