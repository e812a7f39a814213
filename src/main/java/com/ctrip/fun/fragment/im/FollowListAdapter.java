/*
 * Binds each followed user into a recycled row: name, avatar through AsyncImageView with a loading
 * placeholder, and a sex icon.
 */
package com.ctrip.fun.fragment.im;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.garnemex.golf.R;

import ctrip.business.other.model.MyFollowsModel;

import io.rong.imkit.widget.AsyncImageView;

/** 关注的好友列表：头像、姓名、性别 */
public class FollowListAdapter extends CompatArrayAdapter<MyFollowsModel> {

	private LayoutInflater inflater;

	public FollowListAdapter(Context context) {
		// Resource 0 because getView inflates its own row layout.
		super(context, 0);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row's root layout parameters are not applied
			// from the list.
			convertView = inflater.inflate(R.layout.im_friend_search_info_widget, null);
		}
		// An empty head image is passed to setAvatar as null along with the placeholder, and any
		// sex other than "male", null included, shows the female icon.
		MyFollowsModel model = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(model.name);
		((AsyncImageView) convertView.findViewById(R.id.img)).setAvatar(
				TextUtils.isEmpty(model.headImage) ? null : model.headImage, R.drawable.pic_loading_s);
		((ImageView) convertView.findViewById(R.id.sex)).setImageResource(
				"male".equals(model.sex) ? R.drawable.icon_male : R.drawable.icon_female);
		return convertView;
	}
}
