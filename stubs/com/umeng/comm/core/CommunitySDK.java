// Stand-in for the Umeng community SDK (not served by any registry): there is no community server, so every feed, topic and search
// request is answered at once with the not-signed-in code and no data; the users each signed-in user follows are kept in memory.
package com.umeng.comm.core;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.LikesResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.nets.responses.UsersResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CommunitySDK {
	private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();

	private static <T extends Response> void answer(Class<T> type, FetchListener<T> listener) {
		T response;
		try {
			response = type.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(type.getName(), e);
		}
		response.errCode = Response.NOT_SIGNED_IN;
		// Listeners are called on the caller's thread before the fetch returns, while the SDK's
		// own requests go over the network and answer later.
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

	/**
	 * The url is ignored here, where the SDK would fetch that page.
	 */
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

	public void followUser(CommUser user, FetchListener<Response> listener) {
		follow(user, true, listener);
	}

	public void cancelFollowUser(CommUser user, FetchListener<Response> listener) {
		follow(user, false, listener);
	}

	/** The ids of the users this user follows (for tests). */
	public synchronized Set<String> followed(String userId) {
		Set<String> ids = follows.get(userId);
		return ids == null ? new HashSet<String>() : new HashSet<String>(ids);
	}

	private synchronized void follow(CommUser user, boolean follow, FetchListener<Response> listener) {
		String me = CommConfig.getConfig().loginedUser.id;
		Response response = new Response();
		if (TextUtils.isEmpty(me)) {
			response.errCode = Response.NOT_SIGNED_IN;
		} else if (me.equals(user.id)) {
			response.errCode = Response.FOLLOW_SELF;
		} else {
			if (!follows.containsKey(me)) {
				follows.put(me, new HashSet<String>());
			}
			if (follow && !follows.get(me).add(user.id)) {
				response.errCode = Response.FOLLOWED;
			} else if (!follow) {
				follows.get(me).remove(user.id);
			}
		}
		listener.onStart();
		listener.onComplete(response);
	}
}
