/*
 * Holds one WeChat API handle, created and registered once with the application context, and sends
 * login and web-page share requests through it after checking that WeChat is installed. When it is
 * missing, or too old for timeline shares, a toast is posted to the main thread instead. The mail
 * and plain-text shares and the clipboard read use whichever context was passed to getInstance
 * last.
 */
package com.ctrip.fun.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;

import java.io.ByteArrayOutputStream;

/**
 * WeChat login and web-page shares through the WeChat SDK, and the mail / system-chooser shares
 * and clipboard reads that share pages use beside them.
 */
public class WeixinShareManager {

	private static final String APP_ID = "YOUR_WEIXIN_APP_ID";
	/** 朋友圈分享需要的微信版本 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	/**
	 * There is one shared instance. The API handle stays bound to the first caller's application,
	 * while context is replaced on every getInstance call.
	 */
	private static WeixinShareManager instance;

	private Context context;
	private IWXAPI api;

	private WeixinShareManager(Context context) {
		api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID);
		api.registerApp(APP_ID);
	}

	/**
	 * The context given last starts the share screens.
	 */
	public static synchronized WeixinShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new WeixinShareManager(context);
		}
		// This is overwritten on every call, so a later caller's context replaces an earlier one
		// even when the instance already exists.
		instance.context = context;
		return instance;
	}

	public IWXAPI getApi() {
		return api;
	}

	/**
	 * Creates a new handle for another app id without registering it, unlike the constructor's
	 * handle.
	 */
	public IWXAPI getApiWithAppId(String appId) {
		return WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
	}

	public boolean isWeixinInstalled() {
		return api.isWXAppInstalled();
	}

	public void openWeixin() {
		if (checkInstalled()) {
			api.openWXApp();
		}
	}

	/**
	 * Asks WeChat for an auth code; WXEntryActivity gets it back with the device uuid as state.
	 */
	public void loginWeixin() {
		if (checkInstalled()) {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// The device uuid from the business cache is sent as state and comes back with the
			// auth response.
			req.state = BusinessController.getAttribute(CacheKeyEnum.uuid);
			api.sendReq(req);
		}
	}

	/**
	 * @param toTimeline true: 朋友圈, false: 微信好友
	 */
	public void shareWebpage(Bitmap thumb, String url, String title, String content, boolean toTimeline) {
		if (!checkInstalled()) {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		if (thumb != null && !thumb.isRecycled()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The thumbnail is sent as a JPEG at quality 90. A null or recycled bitmap means the
			// share goes without a thumbnail.
			thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
			msg.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp suffix gives each request its own transaction id.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	public void shareWebpageToTimeline(Bitmap thumb, String url, String title, String content, boolean toTimeline) {
		if (!checkInstalled()) {
			return;
		}
		// Only timeline shares need the version check; friend shares go straight to shareWebpage.
		if (toTimeline && api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
			showToast("当前微信版本不支持分享到朋友圈");
			return;
		}
		shareWebpage(thumb, url, title, content, toTimeline);
	}

	public void shareViaEmail(String title, String content) {
		// The mailto: data limits the chooser to mail apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		startChooser(intent, title);
	}

	public void shareViaSystemChooser(String title, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		startChooser(intent, title);
	}

	/**
	 * The text on the clipboard, "" when it holds none.
	 */
	public String readClipboard() {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) {
			return "";
		}
		// coerceToText turns a non-text item, such as a URI, into text, so "" comes back only for
		// no clip, no items or a null result.
		CharSequence text = clip.getItemAt(0).coerceToText(context);
		return text == null ? "" : text.toString();
	}

	private void startChooser(Intent intent, String title) {
		Intent chooser = Intent.createChooser(intent, title);
		// Starting an activity from a context that is not an activity needs a new task, otherwise
		// Android throws.
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	private boolean checkInstalled() {
		if (isWeixinInstalled()) {
			return true;
		}
		showToast("您还没有安装微信");
		return false;
	}

	private void showToast(final String msg) {
		// Posting to the main looper lets the install and version checks show their toast from any
		// thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UiUtil.showToast(msg);
			}
		});
	}
}
