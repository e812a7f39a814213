// Stand-in for the Umeng community UI SDK (not served by any registry): loads posts into a post list. A fetched page is merged into the list
// (mergeFavorites) and kept in the local store; loadMore follows the page's next-page address.
package com.umeng.comm.ui.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.ui.mvpview.MvpFeedView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFeedPresenter extends BasePresenter {
	protected MvpFeedView view;
	protected CommunitySDK communitySDK;
	protected String nextPage = "";
	protected AtomicBoolean firstPage = new AtomicBoolean(true);

	protected FetchListener<FeedsResponse> fetchListener = new FetchListener<FeedsResponse>() {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(FeedsResponse response) {
			view.onRefreshEnd();
			if (NetworkUtils.handleResponseAll(response)) {
				return;
			}
			nextPage = response.nextPageUrl;
			onFetchSuccess(response);
			handleFeedsResponse(response);
			List<FeedItem> feeds = (List<FeedItem>) response.result;
			mergeFavorites(feeds);
			for (FeedItem feed : feeds) {
				comm.getFeedDBAPI().saveFeedToDB(feed);
			}
		}
	};
	protected FetchListener<FeedsResponse> listener = fetchListener;

	protected SimpleFetchListener<List<FeedItem>> dbListener = new SimpleFetchListener<List<FeedItem>>() {
		@Override
		public void onComplete(List<FeedItem> feeds) {
			mergeFavorites(feeds);
		}
	};

	public BaseFeedPresenter(MvpFeedView view) {
		this.view = view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		communitySDK = commApi;
	}

	@Override
	public void loadFromServer() {
		loadDataFromServer();
	}

	@Override
	public void loadFromDb() {
		loadDataFromDB();
	}

	/** Each kind of list names its own source. */
	public void loadDataFromServer() {
	}

	public void loadDataFromDB() {
		comm.getFeedDBAPI().loadFeedsFromDB(dbListener);
	}

	public void loadMore() {
		if (TextUtils.isEmpty(nextPage)) {
			view.onRefreshEnd();
		} else {
			communitySDK.fetchNextPageData(nextPage, FeedsResponse.class, listener);
		}
	}

	protected void onFetchSuccess(FeedsResponse response) {
	}

	protected void handleFeedsResponse(FeedsResponse response) {
	}

	/** Puts the posts at the top of the list (each once) and returns how many were new. */
	protected int mergeFavorites(List<FeedItem> result) {
		List<FeedItem> feedList = view.getFeedList();
		int oldSize = feedList.size();
		feedList.removeAll(result);
		feedList.addAll(0, result);
		sortFeeds(feedList);
		view.notifyDataSetChanged();
		return feedList.size() - oldSize;
	}

	/** Keeps the server's order. */
	public void sortFeeds(List<FeedItem> rawData) {
	}
}
