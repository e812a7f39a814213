/*
 * Search presenter that issues a feed search and a user search back to back for one keyword and
 * fills the view's two data sources. Feed results replace the feed list and store their next page
 * in the inherited nextPage field. User results go through showUsers and keep their own
 * nextPageUrl. loadMoreUsers appends later user pages, and the loadingMore flag makes a second
 * call give up until the first response arrives. The refresh and database hooks do nothing.
 */
package com.umeng.comm.ui.presenter2;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.UsersResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.mvpview.MvpSearchView;

import java.util.List;

public class SearchPresenter extends PagedFeedPresenter {

    private MvpSearchView searchView;
    /**
     * Next page of user results; it starts empty, so loadMoreUsers fetches nothing before a user
     * search has returned a URL.
     */
    private String nextPageUrl = "";
    /**
     * Set while a user page request is in flight and cleared when its response arrives, whatever
     * that response is.
     */
    private boolean loadingMore = false;

    public SearchPresenter(MvpSearchView searchView) {
        super(searchView);
        this.searchView = searchView;
    }

    @Override
    public void loadDataFromServer() {
    }

    @Override
    protected void onFeedsLoaded(List<FeedItem> feeds) {

    }

    public void loadMoreUsers() {
        // An empty URL and a request already in flight both end the same way: a toast, then the
        // refresh indicator is closed.
        if (TextUtils.isEmpty(nextPageUrl) || loadingMore == true) {
            ToastMsg.showShortMsgByResName("umeng_comm_text_load_over");
            searchView.onRefreshEnd();
            return;
        }
        loadingMore = true;
        communitySDK.fetchNextPageData(nextPageUrl, UsersResponse.class,
                new Listeners.SimpleFetchListener<UsersResponse>() {

                    @Override
                    public void onComplete(UsersResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(UsersResponse response) {
                        searchView.onRefreshEnd();
                        // Cleared before the error check, so an error response does not block
                        // later calls.
                        loadingMore = false;
                        boolean handled = NetworkUtils
                                .handleResponseAll(response);
                        if (handled) {
                            return;
                        }
                        // On success the new page URL replaces the old one, and the users are
                        // appended rather than replacing the list.
                        nextPageUrl = response.nextPageUrl;
                        searchView.getUserDataSource().addAll((List<CommUser>) response.result);
                        searchView.notifyDataSetChanged();
                    }
                });
    }

    public void search(String keyWords) {
        // An empty keyword shows a toast and starts no search and no view update.
        if (TextUtils.isEmpty(keyWords)) {
            ToastMsg.showShortMsgByResName("umeng_comm_topic_search_no_keyword");
            return;
        }

        searchView.onSearchStart();
        // search feeds
        communitySDK.searchFeed(keyWords,
                new Listeners.SimpleFetchListener<FeedsResponse>() {

                    @Override
                    public void onComplete(FeedsResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(FeedsResponse response) {
                        List<FeedItem> feeds = (List<FeedItem>) response.result;
                        // The feed list is cleared first so results of an earlier search never mix
                        // with these; an empty result still notifies the view so that it redraws
                        // as empty.
                        searchView.getFeedDataSource().clear();

                        if (feeds.size() == 0) {
                            searchView.showFeedEmptyView();
                            searchView.notifyDataSetChanged();
                        } else {
                            searchView.getFeedDataSource().addAll(feeds);
                            searchView.notifyDataSetChanged();
                            searchView.hideFeedEmptyView();
                        }
                        // The feed next page goes into the inherited nextPage field, separate from
                        // the user nextPageUrl.
                        nextPage = response.nextPageUrl;
                    }
                });

        // search users
        communitySDK.searchUser(keyWords,
                new Listeners.SimpleFetchListener<UsersResponse>() {

                    @Override
                    public void onComplete(UsersResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(UsersResponse response) {
                        List<CommUser> users = (List<CommUser>) response.result;
                        // The user list is cleared before showUsers receives the results, and the
                        // empty view is shown for zero users.
                        searchView.getUserDataSource().clear();
                        if(users.size() == 0){
                            searchView.showUserEmptyView();
                        } else{
                            searchView.hideUserEmptyView();
                        }
                        searchView.showUsers(users);
                        nextPageUrl = response.nextPageUrl;
                    }
                });
    }


    public String getNextPageUrl() {
        return nextPageUrl;
    }

    @Override
    public void loadDataFromDB() {

    }

}
