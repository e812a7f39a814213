// Stand-in for the Umeng community SDK (not served by any registry): there is no community server, so every request is answered at once with
// the not-signed-in code and no data.
package com.umeng.comm.core;

import android.content.Context;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.LikesResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.nets.responses.UsersResponse;

public class CommunitySDK {

	private static <T extends Response> void answer(Class<T> type, FetchListener<T> listener) {
		T response;
		try {
			response = type.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(type.getName(), e);
		}
		response.errCode = Response.NOT_SIGNED_IN;
		listener.onStart();
		listener.onComplete(response);
	}

	/** The community's home screen is not part of the stand-in, so nothing opens. */
	public void openCommunity(Context context) {
	}

	public void fetchRealTimeFeed(FetchListener<FeedsResponse> listener) {
		answer(FeedsResponse.class, listener);
	}

	public void fetchRecommendedFeeds(FetchListener<FeedsResponse> listener) {
		answer(FeedsResponse.class, listener);
	}

	public void fetchFavoritesFeed(FetchListener<FeedsResponse> listener) {
		answer(FeedsResponse.class, listener);
	}

	public void fetchFeedLikes(String feedId, FetchListener<LikesResponse> listener) {
		answer(LikesResponse.class, listener);
	}

	public void fetchFeedComments(String feedId, FetchListener<CommentResponse> listener) {
		answer(CommentResponse.class, listener);
	}

	public <T extends Response> void fetchNextPageData(String url, Class<T> type, FetchListener<T> listener) {
		answer(type, listener);
	}

	public void fetchRecommendedUsers(FetchListener<UsersResponse> listener) {
		answer(UsersResponse.class, listener);
	}

	public void fetchRecommendedTopics(FetchListener<TopicResponse> listener) {
		answer(TopicResponse.class, listener);
	}

	public void searchFeed(String keyword, FetchListener<FeedsResponse> listener) {
		answer(FeedsResponse.class, listener);
	}

	public void searchUser(String keyword, FetchListener<UsersResponse> listener) {
		answer(UsersResponse.class, listener);
	}

	public void followTopic(Topic topic, FetchListener<Response> listener) {
		answer(Response.class, listener);
	}

	public void cancelFollowTopic(Topic topic, FetchListener<Response> listener) {
		answer(Response.class, listener);
	}
}
