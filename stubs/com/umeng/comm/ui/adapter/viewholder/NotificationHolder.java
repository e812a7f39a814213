// Stand-in for the Umeng community UI SDK (not served by any registry): a notice row: sender's avatar and name, time and message.
package com.umeng.comm.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotificationHolder extends ViewHolder {
	public ImageView avatarImageView;
	public TextView fromTextView;
	public TextView timeTextView;
	public TextView msgTextView;

	@Override
	public View create(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(avatarImageView = new ImageView(context));
		root.addView(fromTextView = new TextView(context));
		root.addView(timeTextView = new TextView(context));
		root.addView(msgTextView = new TextView(context));
		return root;
	}
}
