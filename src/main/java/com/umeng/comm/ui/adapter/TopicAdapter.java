/*
 * Topic list adapter that shows only each topic's name, tinted with the color resource
 * "golf_blue_color_1". It hides the holder's icon and description views.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.adapter.viewholder.TopicHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

/**
 * 显示话题列表的Adapter。
 * 
 * 
 */
public class TopicAdapter extends ListBaseAdapter {
	/**
	 * Resolved once, when the adapter is constructed, and reused for every row.
	 */
	private int textColor = ResFinder.getColor("golf_blue_color_1");

	public TopicAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindView(int position, ViewHolder holder, View convertView) {
		bindTopic(position, (TopicHolder) holder, convertView);
	}
	
	@Override
	protected ViewHolder newHolder() {
		return createHolder();
	}

	protected TopicHolder createHolder() {
		return new TopicHolder();
	}

	protected void bindTopic(int position, TopicHolder holder, View convertView) {
		Topic topic = (Topic) getItem(position);
		// 隐藏不需要的控件
		holder.iconView.setVisibility(View.GONE);
		holder.descTextView.setVisibility(View.GONE);

		holder.nameTextView.setTextColor(textColor);
		holder.nameTextView.setText(topic.name);
		// Visibility is set explicitly, so a reused holder whose name view was hidden still shows
		// the topic name.
		holder.nameTextView.setVisibility(View.VISIBLE);
	}
}
