// Stand-in for the Umeng community UI SDK (not served by any registry): a list of posts: text and publishing time.
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.utils.TimeUtils;
import com.umeng.comm.ui.adapter.viewholder.FeedHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

import java.util.Date;

public class FeedBaseAdapter extends ListBaseAdapter {
	public FeedBaseAdapter(Context context) {
		super(context);
	}

	@Override
	protected ViewHolder newHolder() {
		return new FeedHolder();
	}

	@Override
	protected void bindView(int position, ViewHolder holder, View convertView) {
		bindView(position, (FeedHolder) holder, convertView);
	}

	protected void bindView(int position, FeedHolder holder, View convertView) {
		FeedItem feed = (FeedItem) getItem(position);
		holder.contentTextView.setText(feed.text);
		holder.timeTextView.setText(TextUtils.isEmpty(feed.publishTime) ? ""
				: TimeUtils.format(new Date(Long.parseLong(feed.publishTime))));
	}
}
