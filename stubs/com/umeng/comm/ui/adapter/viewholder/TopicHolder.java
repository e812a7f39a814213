// Stand-in for the Umeng community UI SDK (not served by any registry): a topic row: icon, name and description.
package com.umeng.comm.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopicHolder extends ViewHolder {
	public ImageView iconView;
	public TextView nameTextView;
	public TextView descTextView;

	@Override
	public View create(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.addView(iconView = new ImageView(context));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.addView(nameTextView = new TextView(context));
		texts.addView(descTextView = new TextView(context));
		root.addView(texts);
		return root;
	}
}
