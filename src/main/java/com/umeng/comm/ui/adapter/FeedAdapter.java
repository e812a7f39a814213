/*
 * Feed list adapter that keeps the base feed binding for each row, then hides the row's option
 * layout whenever the holder has one.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;

import com.umeng.comm.ui.adapter.viewholder.FeedHolder;

/**
 * 显示Feed列表的Adapter
 * 
 */
public class FeedAdapter extends FeedBaseAdapter {

	public FeedAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindView(int position, FeedHolder holder, View convertView) {
		super.bindView(position, holder, convertView);
		if (holder.optionLayout != null) {
			holder.optionLayout.setVisibility(View.GONE);
		}
	}
}
