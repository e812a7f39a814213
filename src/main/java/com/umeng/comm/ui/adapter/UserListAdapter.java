/*
 * User list adapter for UserListHolder rows. Each bind sets the user's name, then loads the avatar
 * from iconUrl. Display options for the avatar are picked by the user's gender.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.imageloader.ImgDisplayOption;
import com.umeng.comm.ui.adapter.viewholder.UserListHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

/**
 * 显示用户列表的Adapter。
 * 
 * 
 */
public class UserListAdapter extends ListBaseAdapter {

	public UserListAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected void bindView(int position, ViewHolder holder,
			View convertView) {
		bindUser(position, (UserListHolder)holder, convertView);
	}
	
	@Override
	protected ViewHolder newHolder() {
		return createHolder();
	}

	protected UserListHolder createHolder() {
		return new UserListHolder();
	}

	protected void bindUser(int position, UserListHolder holder, View convertView) {
		// Items must be CommUser objects; any other type makes this cast throw ClassCastException.
		CommUser user = (CommUser) getItem(position);

		holder.nameTextView.setText(user.name);
		ImgDisplayOption option = ImgDisplayOption.getOptionByGender(user.gender);
		holder.avatarView.displayImage(user.iconUrl, option);
	}

}
