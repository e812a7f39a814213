/*
 * Hands its own intent to UrlJumper and finishes in the same onCreate, leaving only the screens
 * UrlJumper opened.
 */
package com.ctrip.fun.activity;

import android.os.Bundle;

import com.ctrip.fun.util.UrlJumper;

/**
 * Opens an app link (ctrip://wireless/...) handed over from a screen that is not one of the app's
 * own, then closes.
 */
public class IntentUriHandlerActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UrlJumper.jumpTo(this, getIntent());
		finish();
	}
}
