// Stand-in for the Umeng community SDK (not served by any registry): tells the answers a caller should not go on with.
package com.umeng.comm.core.nets.uitls;

import com.umeng.comm.core.nets.Response;

public class NetworkUtils {
	/** Missing answers and common errors (codes below 20000: network, user, sign-in); other codes are left to the caller. */
	public static boolean handleResponseComm(Response response) {
		return response == null || (response.errCode != 0 && response.errCode < 20000);
	}

	/** Missing answers and every error. */
	public static boolean handleResponseAll(Response response) {
		return response == null || response.errCode != 0;
	}
}
