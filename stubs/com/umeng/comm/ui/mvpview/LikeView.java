// Stand-in for the Umeng community UI SDK (not served by any registry): the likes of a post.
package com.umeng.comm.ui.mvpview;

public interface LikeView extends FeedView {
	void updateLikeView(String nextPageUrl);
}
