/*
 * Variant of the recommended-user presenter that only pages: a refresh does nothing, and loadMore
 * fetches the page at nextPageUrl and appends its users to the view's bound list.
 */
package com.umeng.comm.ui.presenter2;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.UsersResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.ui.mvpview.MvpRecommendUserView;

import java.util.List;

public class UserPagingPresenter extends RecommendUserPresenter {

    public UserPagingPresenter(MvpRecommendUserView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {
    }

    @Override
    public void loadMore() {
        // An empty URL ends paging by just closing the refresh indicator.
        if (TextUtils.isEmpty(nextPageUrl)) {
            view.onRefreshEnd();
        } else {
            communitySDK.fetchNextPageData(nextPageUrl, UsersResponse.class,
                    new Listeners.SimpleFetchListener<UsersResponse>() {

                        @Override
                        public void onComplete(UsersResponse response) {
                            handleResponse(response);
                        }

                        private void handleResponse(UsersResponse response) {
                            // The indicator is closed before the handled check, so it happens
                            // even for a response handled as an error.
                            view.onRefreshEnd();
                            // A null response counts as handled, so it never reaches the field
                            // reads below.
                            boolean handled = response == null || NetworkUtils
                                    .handleResponseAll(response);

                            if (handled) {
                                return;
                            }
                            // The stored URL advances only on success, so the next loadMore call
                            // can request a failed page again.
                            nextPageUrl = response.nextPageUrl;

                            // Appended directly, which bypasses the parent's handleUsersResponse
                            // and its empty-view handling.
                            view.getBindDataSource()
                                    .addAll((List<CommUser>) response.result);
                            view.notifyDataSetChanged();
                        }

                    });
        }
    }

}
