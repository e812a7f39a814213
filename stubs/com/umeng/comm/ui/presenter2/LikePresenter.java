// Stand-in for the Umeng community UI SDK (not served by any registry): the likes of a post; a tap on a user opens their page once signed in.
package com.umeng.comm.ui.presenter2;

import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.ui.activities.UserInfoActivity;
import com.umeng.comm.ui.mvpview.FeedView;

public class LikePresenter extends BasePresenter {
	protected FeedView view;
	protected FeedItem feed;

	public LikePresenter(FeedView view, FeedItem feed) {
		this.view = view;
		this.feed = feed;
	}

	public void setFeed(FeedItem feed) {
		this.feed = feed;
	}

	public void onUserClick(String feedId, final CommUser user, final String typeClass) {
		CommonUtils.checkLoginAndFireCallback(context, new SimpleFetchListener<LoginResponse>() {
			@Override
			public void onComplete(LoginResponse response) {
				if (response.errCode == 0) {
					Intent intent = new Intent(context, UserInfoActivity.class);
					intent.putExtra("user", user);
					intent.putExtra("type_class", typeClass);
					context.startActivity(intent);
				}
			}
		});
	}

	/** FeedLikeCommentPresenter loads the likes. */
	@Override
	public void loadFromServer() {
	}

	@Override
	public void loadFromDb() {
	}
}
