// Stand-in for the Umeng community UI SDK (not served by any registry): a topic's page: its name and description.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.Topic;

public class TopicDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Topic topic = (Topic) getIntent().getSerializableExtra("topic");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(this);
		TextView desc = new TextView(this);
		if (topic != null) {
			name.setText(topic.name);
			desc.setText(topic.desc);
		}
		root.addView(name);
		root.addView(desc);
		setContentView(root);
	}
}
