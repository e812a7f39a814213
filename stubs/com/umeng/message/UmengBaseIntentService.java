// Stand-in for the Umeng push SDK (not served by any registry): an IntentService that hands each intent
// (a pushed message in its "body" extra) to a(Context, Intent).
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {
	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		a(this, intent);
	}

	/** Handles one pushed message. */
	protected void a(Context context, Intent intent) {
	}
}
