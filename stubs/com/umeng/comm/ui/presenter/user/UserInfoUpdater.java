// Stand-in for the Umeng community UI SDK (not served by any registry): refreshes the user shown on a profile page.
package com.umeng.comm.ui.presenter.user;

public interface UserInfoUpdater {
	void refreshUserInfo();
}
