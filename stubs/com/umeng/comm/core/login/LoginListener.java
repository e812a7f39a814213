// Stand-in for the Umeng community SDK (not served by any registry): hears how a sign-in ended.
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
	void onComplete(int code, CommUser user);
}
