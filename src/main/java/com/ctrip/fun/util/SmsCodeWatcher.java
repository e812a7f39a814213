/*
 * Watches the SMS provider and, on each change, reads the newest inbox message dated at or after
 * the last registerObserver call, then passes the first 4-to-6-digit run in it to the listener.
 * registerObserver records the start time and must be called before any change is seen, and
 * unregisterObserver stops the callbacks. onChange runs on the main looper.
 */
package com.ctrip.fun.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听收件箱，注册之后收到的短信里的验证码(4到6位数字)交给CodeListener。需要READ_SMS权限。
 */
public class SmsCodeWatcher extends ContentObserver {

	public interface CodeListener {
		void onCodeReceived(String code);
	}

	private static final Uri SMS_URI = Uri.parse("content://sms");
	private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
	/**
	 * The lookarounds stop a match from being part of a longer number: in "ref 1234567, code 4821"
	 * no window of the seven digits is free of neighbouring digits, so the match is 4821.
	 */
	private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

	private Activity activity;
	private CodeListener listener;
	private long registerTime;

	public SmsCodeWatcher(Activity activity) {
		// The main-looper handler makes onChange, and so the listener call, run on the UI thread.
		super(new Handler(Looper.getMainLooper()));
		this.activity = activity;
	}

	public void setListener(CodeListener listener) {
		this.listener = listener;
	}

	public void registerObserver() {
		// The query in onChange skips messages dated before this instant, so a code already in the
		// inbox is never reported.
		registerTime = System.currentTimeMillis();
		activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
	}

	public void unregisterObserver() {
		activity.getContentResolver().unregisterContentObserver(this);
	}

	@Override
	public void onChange(boolean selfChange) {
		String body = null;
		try {
			// The descending date order means only the newest matching row is read. Every change
			// notification re-reads that same message, so the listener can get the same code more
			// than once.
			Cursor cursor = activity.getContentResolver().query(INBOX_URI, new String[] { "body" }, "date>=?",
					new String[] { String.valueOf(registerTime) }, "date desc");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					body = cursor.getString(0);
				}
				cursor.close();
			}
		} catch (SecurityException e) {
			// 没有读短信权限
		}
		// A missing permission, an empty result or no listener ends here without a callback.
		if (body == null || listener == null) {
			return;
		}
		Matcher matcher = CODE_PATTERN.matcher(body);
		if (matcher.find()) {
			listener.onCodeReceived(matcher.group(1));
		}
	}
}
