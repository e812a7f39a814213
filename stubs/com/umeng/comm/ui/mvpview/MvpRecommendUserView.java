// Stand-in for the Umeng community UI SDK (not served by any registry): a screen listing users.
package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.CommUser;

import java.util.List;

public interface MvpRecommendUserView {
	void onRefreshStart();

	void onRefreshEnd();

	void showEmptyView();

	void hideEmptyView();

	List<CommUser> getBindDataSource();

	void notifyDataSetChanged();
}
