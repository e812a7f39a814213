// Stand-in for the WeChat SDK (not served by any registry): the app-to-WeChat channel.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	boolean sendReq(BaseReq req);

	int getWXAppSupportAPI();

	boolean isWXAppInstalled();

	boolean openWXApp();
}
