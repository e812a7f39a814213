/*
 * User list adapter. Each row shows the user's name and avatar; the avatar is loaded from iconUrl
 * with display options chosen by the user's gender.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.imageloader.ImgDisplayOption;
import com.umeng.comm.ui.adapter.viewholder.UserHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

/**
 * 显示用户列表的Adapter
 * 
 * 
 */
public class UserAdapter extends ListBaseAdapter {

	public UserAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindView(int position, ViewHolder holder, View convertView) {
		bindUser(position, (UserHolder) holder, convertView);
	}

	@Override
	protected ViewHolder newHolder() {
		return createHolder();
	}
	
	protected UserHolder createHolder() {
		return new UserHolder();
	}

	protected void bindUser(int position, UserHolder holder, View convertView) {
		CommUser user = (CommUser) getItem(position);
		// The gender-based option is passed with the URL to the avatar view's own displayImage,
		// not to the shared image loader.
		ImgDisplayOption option = ImgDisplayOption
				.getOptionByGender(user.gender);
		holder.avatarView.displayImage(user.iconUrl, option);
		holder.nameTextView.setText(user.name);

	}

}
