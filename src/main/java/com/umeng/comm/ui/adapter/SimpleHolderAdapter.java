/*
 * Generic base for rows backed by a TopicHolder. Each bind first blanks the name and description
 * texts. It then passes the item, cast to T, and its position to the subclass's bindItem.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;

import com.umeng.comm.ui.adapter.viewholder.TopicHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

/**
 * 简单的Adapter。通过定义一个TopicHolder就可以初始化Adapter
 * 
 */
public abstract class SimpleHolderAdapter<T> extends ConfigurableAdapter {
	public SimpleHolderAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected void bindView(int position, ViewHolder holder,
			View convertView) {
		bindHolder(position, (TopicHolder) holder, convertView);
	}
	
	@Override
	protected ViewHolder newHolder() {
		return createHolder();
	}

	protected TopicHolder createHolder() {
		return new TopicHolder();
	}
	
	/**
	 * Clearing first means a recycled row shows no stale text when bindItem leaves one of these
	 * fields unset.
	 */
	private void clearHolder(TopicHolder holder) {
		holder.nameTextView.setText("");
		holder.descTextView.setText("");
	}
	
	@SuppressWarnings("unchecked")
	protected void bindHolder(int position, TopicHolder holder, View convertView) {
		clearHolder(holder);
		// The cast to T is unchecked; a mismatched item fails only where the subclass uses it as
		// its concrete type.
		bindItem(holder, (T) getItem(position), position);
	}
	
	public abstract void bindItem(TopicHolder holder, T item, int position);
}
