// Stand-in for the Umeng community UI SDK (not served by any registry): the search screen, with found posts and users.
package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

public interface MvpSearchView extends MvpFeedView {
	void onSearchStart();

	List<FeedItem> getFeedDataSource();

	List<CommUser> getUserDataSource();

	void showFeedEmptyView();

	void hideFeedEmptyView();

	void showUserEmptyView();

	void hideUserEmptyView();

	void showUsers(List<CommUser> users);
}
