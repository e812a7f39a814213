// Stand-in for the Umeng community UI SDK (not served by any registry): the comments of a post.
package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.Comment;

import java.util.List;

public interface CommentView extends FeedView {
	void onRefreshEnd();

	void updateCommentView();

	void appendComments(List<Comment> comments);
}
