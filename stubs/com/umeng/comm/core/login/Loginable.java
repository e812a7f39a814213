// Stand-in for the Umeng community SDK (not served by any registry): the app's own sign-in, as the community would ask for it.
package com.umeng.comm.core.login;

import android.content.Context;

public interface Loginable {
	void login(Context context, LoginListener listener);

	void logout(Context context, LoginListener listener);
}
