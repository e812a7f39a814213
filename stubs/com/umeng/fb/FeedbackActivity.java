// Stand-in for the Umeng feedback SDK's screen (not served by any registry): a box for a message and a send button;
// each message sent is kept in memory (there is no feedback server) and listed above the box.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends Activity {
	/** The messages sent, oldest first. */
	public static final List<String> sent = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("意见反馈");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final TextView list = new TextView(this);
		list.setText(TextUtils.join("\n", sent));
		final EditText message = new EditText(this);
		message.setHint("请输入您的反馈意见");
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = message.getText().toString().trim();
				if (text.length() > 0) {
					sent.add(text);
					list.setText(TextUtils.join("\n", sent));
					message.setText("");
				}
			}
		});
		layout.addView(list);
		layout.addView(message);
		layout.addView(send);
		setContentView(layout);
	}
}
