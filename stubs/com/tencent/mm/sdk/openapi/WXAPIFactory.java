// Stand-in for the WeChat SDK (not served by any registry): there is no WeChat app to talk to, so WeChat is
// not installed, nothing is sent or handled, and the supported API level is 0 (no WeChat sign-in or pay).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		// Context and appId are ignored here, while the SDK's own factory keeps both to reach
		// WeChat.
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 0;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean openWXApp() {
				return false;
			}
		};
	}
}
