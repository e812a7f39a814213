// Stand-in for the Umeng community UI SDK (not served by any registry): a screen listing topics.
package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.Topic;

import java.util.List;

public interface MvpRecommendTopicView {
	void onRefreshStart();

	void onRefreshEnd();

	List<Topic> getBindDataSource();

	void notifyDataSetChanged();
}
