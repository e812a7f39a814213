/*
 * Paged feed presenter for recommended feeds: the server and reload paths fetch recommendations,
 * the database path loads cached recommended feeds, and loading more restarts from the first page
 * instead of following a next-page URL.
 */
package com.umeng.comm.ui.presenter2;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.ui.mvpview.MvpFeedView;

import java.util.List;

public class RecommendFeedPresenter extends PagedFeedPresenter {

    public RecommendFeedPresenter(MvpFeedView view) {
        super(view, true);
    }

    @Override
    public void loadDataFromServer() {
        communitySDK.fetchRecommendedFeeds(listener);
    }
    
    @Override
    protected void onFeedsLoaded(List<FeedItem> feeds) {
    }
    
    @Override
    protected void handleFeedsResponse(FeedsResponse response) {
        // Tags each returned item with the RECOMMEND category, then clears every recommended feed
        // stored in the database.
        List<FeedItem> feedItems = (List<FeedItem>) response.result;
        for (FeedItem item : feedItems) {
            item.category = FeedItem.CATEGORY.RECOMMEND;
        }
        DatabaseAPI.getInstance().getFeedDBAPI().deleteAllRecommendFeed();
    }
    
    @Override
    public void loadDataFromDB() {
        databaseAPI.getFeedDBAPI().loadRecommendFeedsFromDB(dbListener);
    }
    
    @Override
    public void onFeedsDisplayed(List<FeedItem> feeds) {
        
    }
    
    @Override
    public void loadMore() {
        // Recommendations are not paged by URL here, so loading more re-runs the first-page load.
        loadFirstPage();
    }
    
    @Override
    protected void appendFeedsIfLoggedIn(final List<FeedItem> result) {
        // The parent appends only when a logged-in user id is present; with an empty id the result
        // is dropped.
        String id = CommConfig.getConfig().loginedUser.id;
        if(!TextUtils.isEmpty(id)) {
            super.appendFeedsIfLoggedIn(result);
        }
    }
    
    @Override
    protected void reloadRecommendedFeeds() {
        communitySDK.fetchRecommendedFeeds(reloadListener);
    }

}
