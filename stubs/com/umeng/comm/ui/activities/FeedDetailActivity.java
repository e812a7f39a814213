// Stand-in for the Umeng community UI SDK (not served by any registry): a post's page: its text.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.FeedItem;

public class FeedDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FeedItem feed = (FeedItem) getIntent().getSerializableExtra("feed");
		TextView text = new TextView(this);
		if (feed != null) {
			text.setText(feed.text);
		}
		setContentView(text);
	}
}
