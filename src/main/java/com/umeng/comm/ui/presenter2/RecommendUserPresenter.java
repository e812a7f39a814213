/*
 * User presenter for recommended users: a refresh fetches them, closes the refresh indicator and
 * passes the result to handleUsersResponse with cached set to true, while loadMore follows the
 * inherited nextPageUrl with cached set to false. The override of handleUsersResponse shows the
 * empty view for an empty list, and otherwise hides it and defers to the parent.
 */
package com.umeng.comm.ui.presenter2;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.responses.UsersResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.ui.mvpview.MvpRecommendUserView;

import java.util.List;

public class RecommendUserPresenter extends BaseUserPresenter {


    public RecommendUserPresenter(MvpRecommendUserView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {
        communitySDK.fetchRecommendedUsers(new Listeners.FetchListener<UsersResponse>() {

            @Override
            public void onStart() {
                // Opens the refresh indicator so that handleResponse can close it once data
                // arrives.
                view.onRefreshStart();
            }

            @Override
            public void onComplete(final UsersResponse response) {
                handleResponse(response);
            }

            private void handleResponse(UsersResponse response){
                view.onRefreshEnd();
                handleUsersResponse(response, true);
            }
        });
    }
    
    
    @Override
    void handleUsersResponse(FansResponse response, boolean cached) {
        // A response the network helper reports as handled stops here and leaves the empty view
        // untouched.
        boolean handled = NetworkUtils.handleResponseComm(response);
        if (handled) {
            return;
        }
        /***
         * 在这里进行分两种情况处理
         * 1.服务器返回的数据为空的时候，显示出空布局（换句话说，这时候推荐用户信息是空）
         * 2.服务器返回的数据不为空的时候，进行将数据设置到adapter中
         */
        List<CommUser> users = (List<CommUser>) response.result;
        if(CommonUtils.isListEmpty(users)) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
            // Only a non-empty list reaches the parent, which receives the original cached flag.
            super.handleUsersResponse(response, cached);
        }
    }

    @Override
    public void loadMore() {
        // Without a next page URL there is nothing to fetch, so the indicator is simply closed.
        if (TextUtils.isEmpty(nextPageUrl)) {
            view.onRefreshEnd();
        } else {
            communitySDK.fetchNextPageData(nextPageUrl, UsersResponse.class,
                    new Listeners.FetchListener<UsersResponse>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(final UsersResponse response) {
                            handleResponse(response);
                        }

                        private void handleResponse(UsersResponse response){
                            // Paged results are passed with cached set to false, unlike the first
                            // load.
                            handleUsersResponse(response, false);
                        }
                    });
        }
    }

}
