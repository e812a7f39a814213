// Stand-in for the Umeng community UI SDK (not served by any registry): the comments of a post. Replying to and liking a comment need a
// signed-in user, which the stand-in community never has, so taps on them do nothing.
package com.umeng.comm.ui.presenter2;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.ui.mvpview.FeedView;

public class CommentPresenter extends BasePresenter {
	protected FeedView view;
	protected FeedItem feed;

	public CommentPresenter(FeedView view) {
		this.view = view;
	}

	public void setFeed(FeedItem feed) {
		this.feed = feed;
	}

	public void onCommentClick(String commentId) {
	}

	public void onCommentLike(String commentId) {
	}

	/** FeedLikeCommentPresenter loads the comments. */
	@Override
	public void loadFromServer() {
	}

	@Override
	public void loadFromDb() {
	}
}
