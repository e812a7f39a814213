// Stand-in for the Umeng community SDK (not served by any registry): an answer of the community server.
package com.umeng.comm.core.nets;

import java.util.ArrayList;

public class Response {
	/** The community has no signed-in user. */
	public static final int NOT_SIGNED_IN = 10003;
	/** The user follows that user already. */
	public static final int FOLLOWED = 10007;
	/** A user can't follow themself. */
	public static final int FOLLOW_SELF = 10009;
	/** Another user holds that nickname. */
	public static final int NAME_TAKEN = 10013;

	public int errCode;
	public Object result = new ArrayList<Object>();
	public String nextPageUrl = "";
}
