/*
 * Wraps one UserSignModel as the body of a sign reply.
 */
package ctrip.business.user;

import ctrip.business.BaseBusinessBean;
import ctrip.business.user.model.UserSignModel;

public class UserSignResponse extends BaseBusinessBean {
	public UserSignModel  body;
}
