// Stand-in for the Umeng community SDK (not served by any registry): the community's local store, kept in memory.
package com.umeng.comm.core.db.ctrl.impl;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseAPI {
	private static final DatabaseAPI instance = new DatabaseAPI();

	private final FeedDBAPI feedDBAPI = new FeedDBAPI();
	private final TopicDBAPI topicDBAPI = new TopicDBAPI();
	private final LikeDBAPI likeDBAPI = new LikeDBAPI();
	private final CommentAPI commentAPI = new CommentAPI();

	public static DatabaseAPI getInstance() {
		return instance;
	}

	public FeedDBAPI getFeedDBAPI() {
		return feedDBAPI;
	}

	public TopicDBAPI getTopicDBAPI() {
		return topicDBAPI;
	}

	public LikeDBAPI getLikeDBAPI() {
		return likeDBAPI;
	}

	public CommentAPI getCommentAPI() {
		return commentAPI;
	}

	public static class FeedDBAPI {
		private final Map<String, FeedItem> feeds = new LinkedHashMap<String, FeedItem>();

		public void saveFeedToDB(FeedItem feed) {
			feeds.put(feed.id, feed);
		}

		/**
		 * Loads answer on the calling thread before returning, and nothing saved survives the
		 * process, unlike the SDK's database.
		 */
		public void loadFeedsFromDB(SimpleFetchListener<List<FeedItem>> listener) {
			listener.onComplete(new ArrayList<FeedItem>(feeds.values()));
		}

		public void loadFavoritesFeed(SimpleFetchListener<List<FeedItem>> listener) {
			listener.onComplete(select(FeedItem.CATEGORY.FAVORITES));
		}

		public void loadRecommendFeedsFromDB(SimpleFetchListener<List<FeedItem>> listener) {
			listener.onComplete(select(FeedItem.CATEGORY.RECOMMEND));
		}

		public void deleteAllRecommendFeed() {
			for (Iterator<FeedItem> it = feeds.values().iterator(); it.hasNext();) {
				if (it.next().category == FeedItem.CATEGORY.RECOMMEND) {
					it.remove();
				}
			}
		}

		private List<FeedItem> select(FeedItem.CATEGORY category) {
			List<FeedItem> result = new ArrayList<FeedItem>();
			for (FeedItem feed : feeds.values()) {
				if (feed.category == category) {
					result.add(feed);
				}
			}
			return result;
		}
	}

	/** Topics are never read back from the store, so none are kept. */
	public static class TopicDBAPI {

		public void saveTopicsToDB(List<Topic> list) {
		}

		public void saveFollowedTopicsToDB(String uid, List<Topic> list) {
		}

		public void deleteTopicFromDB(String id) {
		}
	}

	public static class LikeDBAPI {
		private final Map<String, List<Like>> likes = new HashMap<String, List<Like>>();

		public void saveLikesToDB(FeedItem feed) {
			likes.put(feed.id, new ArrayList<Like>(feed.likes));
		}

		public void loadLikesFromDB(FeedItem feed, SimpleFetchListener<List<Like>> listener) {
			List<Like> saved = likes.get(feed.id);
			listener.onComplete(saved == null ? new ArrayList<Like>() : new ArrayList<Like>(saved));
		}
	}

	public static class CommentAPI {
		private final Map<String, List<Comment>> comments = new HashMap<String, List<Comment>>();

		public void saveCommentsToDB(FeedItem feed) {
			comments.put(feed.id, new ArrayList<Comment>(feed.comments));
		}

		public void loadCommentsFromDB(String feedId, SimpleFetchListener<List<Comment>> listener) {
			List<Comment> saved = comments.get(feedId);
			listener.onComplete(saved == null ? new ArrayList<Comment>() : new ArrayList<Comment>(saved));
		}
	}
}
