/*
 * Feed presenter for the real-time feed: a refresh fetches it through the inherited listener, and
 * loading more follows the stored nextPage URL, while the database load and the response hook do
 * nothing here.
 */
package com.umeng.comm.ui.presenter2;

import android.text.TextUtils;

import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.ui.mvpview.MvpFeedView;

public class RealTimeFeedPresenter extends BaseFeedPresenter {

    public RealTimeFeedPresenter(MvpFeedView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {
        communitySDK.fetchRealTimeFeed(listener);
    }
    
    @Override
    public void loadDataFromDB() {
        
    }
    
    @Override
    public void loadMore() {
        // An empty or null nextPage means there is no further page, so only the refresh indicator
        // is closed.
        if (TextUtils.isEmpty(nextPage)) {
            view.onRefreshEnd();
        } else {
            communitySDK.fetchNextPageData(nextPage, FeedsResponse.class,
                    listener);
        }
    }

    @Override
    protected void handleFeedsResponse(FeedsResponse response){
    }
}
