// Stand-in for the Umeng community SDK's login bridge (not served by any registry): the stand-in community
// never asks the app to sign a user in, so no login listener is waiting and the app's reports go nowhere.
package com.umeng;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

public class b {
	public void a(CommUser user) {
	}

	public LoginListener b() {
		return null;
	}

	public void a(int flag) {
	}
}
