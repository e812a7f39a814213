/*
 * Like-notification list built on FeedAdapter. After the usual feed binding, each row hides its
 * action bar and appends a localized "liked you" suffix to the content text. It also shows the
 * publish time in a wrap-content time view with no background.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.core.utils.TimeUtils;
import com.umeng.comm.ui.adapter.viewholder.FeedHolder;

import java.util.Date;

/**
 * 显示点赞列表的Adapter
 * 
 * 
 */
public class LikeAdapter extends FeedAdapter {

	public LikeAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected void bindView(int position, FeedHolder holder, View convertView) {
		super.bindView(position, holder, convertView);
		holder.actionLayout.setVisibility(View.GONE);
		holder.contentTextView.append(getLikeSuffix());
		resetTextLayout(holder.timeTextView);
		FeedItem feed = (FeedItem) getItem(position);
		// publishTime must hold epoch milliseconds as decimal digits; anything else makes
		// parseLong throw NumberFormatException.
		long time = Long.parseLong(feed.publishTime);
		Date date = new Date(time);
		holder.timeTextView.setText(TimeUtils.format(date));
	}
	
	/**
	 * 重设时间布局参数。
	 * 
	 * @param textView
	 */
	@SuppressWarnings("deprecation")
	private void resetTextLayout(TextView textView) {
		// The cast requires the time view's parent to be a RelativeLayout; otherwise it throws
		// ClassCastException.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
		layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		textView.setLayoutParams(layoutParams);
		textView.setBackgroundDrawable(null);
	}
	
	/**
	 * The leading space keeps the suffix apart from the content text it is appended to.
	 */
	protected String getLikeSuffix() {
		return " " + ResFinder.getString("umeng_comm_liked_you");
	}

}
