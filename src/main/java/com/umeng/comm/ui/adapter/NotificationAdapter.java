/*
 * Notification list adapter. Each row shows the sender's avatar through the current image-loader
 * SDK, a "from" label with the sender's name, the timestamp and the message. Tapping the avatar
 * opens UserInfoActivity for that sender.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.beans.Notification;
import com.umeng.comm.core.sdkmanager.ImageLoaderManager;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.activities.UserInfoActivity;
import com.umeng.comm.ui.adapter.viewholder.NotificationHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

/**
 * 显示Notification的Adapter.
 * 
 * 
 */
public class NotificationAdapter extends ListBaseAdapter {

	public NotificationAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected void bindView(int position, ViewHolder holder,
			View convertView) {
		bindNotification(position, (NotificationHolder) holder, convertView);
	}
	
	@Override
	protected ViewHolder newHolder() {
		return createHolder();
	}

	protected NotificationHolder createHolder() {
		return new NotificationHolder();
	}

	protected void bindNotification(int position, NotificationHolder holder, View convertView) {
		// Declared final so the anonymous listener can capture it. The listener is replaced on
		// every bind, so a recycled avatar always opens the sender of its current row.
		final Notification notification = (Notification) getItem(position);
		ImageLoaderManager.getInstance().getCurrentSDK().displayImage(notification.from.iconUrl, holder.avatarImageView);
		holder.avatarImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UserInfoActivity.class);
				// The sender object is passed under the key "user".
				intent.putExtra("user", notification.from);
				context.startActivity(intent);
			}
		});
		
		// The localized prefix is joined to the name directly; no separator is added here.
		holder.fromTextView.setText(ResFinder.getString("umeng_comm_come_from") + notification.from.name);
		holder.timeTextView.setText(notification.timeStamp);
		holder.msgTextView.setText(notification.msg);
	}
}
