/*
 * A clickable text span that starts BrowserActivity with its URL under the "url" extra, and draws
 * the linked text in a color looked up through ResFinder with no underline.
 */
package com.umeng.comm.ui.utils.a;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.activities.BrowserActivity;

/**
 * URL span: opens the URL in BrowserActivity when clicked.
 */
public class d extends ClickableSpan {
	
	Context a;
	String b;

	public d(Context context, String url) {
		this.a = context;
		this.b = url;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(a, BrowserActivity.class);
		intent.putExtra("url", b);
		a.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super first applies the span defaults of link color and underline, and the next two
		// lines then override both.
		super.updateDrawState(ds);
		ds.setColor(ResFinder.getColor("umeng_comm_url_color"));
		ds.setUnderlineText(false);
	}
}
