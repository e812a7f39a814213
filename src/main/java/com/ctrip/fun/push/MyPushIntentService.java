/*
 * Runs the superclass handling of a push intent first, then parses its "body" extra as JSON and
 * logs the raw text and a field of the parsed message.
 */
package com.ctrip.fun.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.a.a;

import ctrip.business.util.LogUtil;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService{
	@Override
	protected void a(Context context, Intent intent) {
		super.a(context, intent);
		try {
			String message = intent.getStringExtra("body");
			a msg = new a(new JSONObject(message));
			LogUtil.d("MyPushIntentService,message="+message);	
			LogUtil.d("MyPushIntentService,custom="+msg.u);
		} catch (Exception e) {
			// A body that is not valid JSON makes the JSONObject constructor throw; only the
			// exception message is logged.
			LogUtil.e(e.getMessage());
		}
	}
}
