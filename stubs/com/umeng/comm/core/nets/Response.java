// Stand-in for the Umeng community SDK (not served by any registry): an answer of the community server.
package com.umeng.comm.core.nets;

import java.util.ArrayList;

public class Response {
	/** The code of every answer the stand-in gives: the community has no signed-in user. */
	public static final int NOT_SIGNED_IN = 10003;

	public int errCode;
	public Object result = new ArrayList<Object>();
	public String nextPageUrl = "";
}
