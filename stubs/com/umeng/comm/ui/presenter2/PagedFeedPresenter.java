// Stand-in for the Umeng community UI SDK (not served by any registry): loads posts page by page. Each page goes through onFeedsLoaded (kept in
// the local store), appendFeedsIfLoggedIn (added to the list) and onFeedsDisplayed; a reload replaces the list.
package com.umeng.comm.ui.presenter2;

import android.text.TextUtils;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.ui.mvpview.MvpFeedView;
import com.umeng.comm.ui.mvpview.MvpSearchView;
import com.umeng.comm.ui.presenter.ListPresenter;

import java.util.List;

public abstract class PagedFeedPresenter extends ListPresenter<List<FeedItem>> {
	protected MvpFeedView view;
	protected String nextPage = "";
	/** Whether the first page shows the stored posts before the server's. */
	private final boolean fromDbFirst;

	protected FetchListener<FeedsResponse> listener = new FeedsListener(false);
	protected FetchListener<FeedsResponse> reloadListener = new FeedsListener(true);

	protected SimpleFetchListener<List<FeedItem>> dbListener = new SimpleFetchListener<List<FeedItem>>() {
		@Override
		public void onComplete(List<FeedItem> feeds) {
			appendFeedsIfLoggedIn(feeds);
			onFeedsDisplayed(feeds);
		}
	};

	public PagedFeedPresenter(MvpFeedView view, boolean fromDbFirst) {
		this.view = view;
		this.fromDbFirst = fromDbFirst;
	}

	public PagedFeedPresenter(MvpSearchView view) {
		this(view, false);
	}

	public void loadFirstPage() {
		if (fromDbFirst) {
			loadDataFromDB();
		}
		loadDataFromServer();
	}

	@Override
	public void loadMore() {
		if (TextUtils.isEmpty(nextPage)) {
			view.onRefreshEnd();
		} else {
			communitySDK.fetchNextPageData(nextPage, FeedsResponse.class, listener);
		}
	}

	protected void handleFeedsResponse(FeedsResponse response) {
	}

	protected void onFeedsLoaded(List<FeedItem> feeds) {
		for (FeedItem feed : feeds) {
			databaseAPI.getFeedDBAPI().saveFeedToDB(feed);
		}
	}

	protected void appendFeedsIfLoggedIn(List<FeedItem> feeds) {
		List<FeedItem> feedList = view.getFeedList();
		feedList.removeAll(feeds);
		feedList.addAll(feeds);
		view.notifyDataSetChanged();
	}

	public void onFeedsDisplayed(List<FeedItem> feeds) {
	}

	protected void reloadRecommendedFeeds() {
		loadFirstPage();
	}

	private class FeedsListener implements FetchListener<FeedsResponse> {
		private final boolean reload;

		FeedsListener(boolean reload) {
			this.reload = reload;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(FeedsResponse response) {
			view.onRefreshEnd();
			if (NetworkUtils.handleResponseAll(response)) {
				return;
			}
			if (reload) {
				view.getFeedList().clear();
			}
			nextPage = response.nextPageUrl;
			handleFeedsResponse(response);
			List<FeedItem> feeds = (List<FeedItem>) response.result;
			onFeedsLoaded(feeds);
			appendFeedsIfLoggedIn(feeds);
			onFeedsDisplayed(feeds);
		}
	}
}
