// Stand-in for the Umeng community UI SDK (not served by any registry): a list of topic names, with their descriptions if asked for.
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.ui.adapter.viewholder.TopicHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

public class TopicTextAdapter extends ListBaseAdapter {
	private boolean showDesc;

	public TopicTextAdapter(Context context) {
		super(context);
	}

	public void setShowDesc(boolean showDesc) {
		this.showDesc = showDesc;
	}

	protected String getDesc(Topic topic) {
		return topic.desc;
	}

	@Override
	protected ViewHolder newHolder() {
		return new TopicHolder();
	}

	@Override
	protected void bindView(int position, ViewHolder viewHolder, View convertView) {
		TopicHolder holder = (TopicHolder) viewHolder;
		Topic topic = (Topic) getItem(position);
		holder.iconView.setVisibility(View.GONE);
		holder.nameTextView.setText(topic.name);
		holder.descTextView.setVisibility(showDesc ? View.VISIBLE : View.GONE);
		holder.descTextView.setText(showDesc ? getDesc(topic) : "");
	}
}
