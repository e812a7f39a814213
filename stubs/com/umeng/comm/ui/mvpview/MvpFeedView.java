// Stand-in for the Umeng community UI SDK (not served by any registry): a screen listing posts.
package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

public interface MvpFeedView {
	List<FeedItem> getFeedList();

	void notifyDataSetChanged();

	void onRefreshEnd();
}
