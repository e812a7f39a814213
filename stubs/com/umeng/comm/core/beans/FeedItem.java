// Stand-in for the Umeng community SDK (not served by any registry): a post; posts are equal when their ids are.
package com.umeng.comm.core.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedItem implements Serializable, Cloneable {
	public String id;
	public String text;
	public int status;
	/** When it was added to favorites. */
	public String addTime;
	/** Milliseconds since the epoch, as text. */
	public String publishTime;
	public CATEGORY category;
	public List<Like> likes = new ArrayList<Like>();
	public List<Comment> comments = new ArrayList<Comment>();
	public int commentCount;
	public Map<String, String> extraData = new HashMap<String, String>();
	/** The post this one passes on, if any. */
	public FeedItem sourceFeed;

	public enum CATEGORY {
		FAVORITES, RECOMMEND
	}

	@Override
	public FeedItem clone() {
		try {
			return (FeedItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FeedItem && String.valueOf(id).equals(String.valueOf(((FeedItem) o).id));
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}
}
