// Stand-in for the Umeng community UI SDK (not served by any registry): a user row: avatar and name.
package com.umeng.comm.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.ui.widgets.NetImageView;

public class UserHolder extends ViewHolder {
	public NetImageView avatarView;
	public TextView nameTextView;

	@Override
	public View create(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.addView(avatarView = new NetImageView(context));
		root.addView(nameTextView = new TextView(context));
		return root;
	}
}
