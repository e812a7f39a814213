/*
 * Wraps one UserSignStatusModel as the body of a sign-status reply.
 */
package ctrip.business.user;

import ctrip.business.BaseBusinessBean;
import ctrip.business.user.model.UserSignStatusModel;

public class UserSignStatusResponse extends BaseBusinessBean {
	public UserSignStatusModel  body;
}
