/*
 * Connects JavaScript running in an H5 WebView container to native actions. Each
 * @JavascriptInterface method parses its argument string into an H5URLCommand, reads options from
 * its arguments dict, performs a native step (toast, dialing, navigation, local broadcast,
 * dialogs, sharing, file download), then reports to the page through callBackToH5 with the
 * command's callback tag and an optional JSON result. Work that touches the WebView or views is
 * moved to the UI thread through runOnUiThread or the main-looper handler. syncExcuteJS and
 * setValue share returnValue and latch: one injects script that calls the other, then waits. The
 * class also serves as dialog-button and APK download listener, keeping one progress notification
 * in mNotification.
 */
package com.ctrip.fun.h5.plugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.controller.AppState;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.share.ShareDialogHelper.ShareExchangeModel;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.UrlJumper;
import com.ctrip.fun.util.WeixinShareManager;
import com.garnemex.golf.R;

import ctrip.business.controller.NetworkConfig;
import ctrip.business.filedownloader.DownloadListener;
import ctrip.business.filedownloader.FileDownloadManager;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.NetworkStateChecker;
import ctrip.business.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class H5UtilPlugin extends H5Plugin implements ButtonClickListener,
		DownloadListener {

	/**
	 * Dialog tags are matched case-insensitively in onPositiveBtnClick to decide what a positive
	 * click does.
	 */
	public static final String KEY_NET_UNCONNECT_DIALOG = "H5UtilPlugin_NetWork_Unconnect";
	public static final String TAG_GO_WEIXIN_DIALOG = "H5UtilPlugin_go_weixin";

	public static final String TAG_DOWNLOAD_FOR_ABOUT = "TAG_DOWNLOAD_FOR_ABOUT";
	public static final String TAG_UPDATE_VERSION_DIALOG = "update_version_dialog";
	/**
	 * Read only in onPositiveBtnClick; while it is empty, the update-dialog branch starts no
	 * download.
	 */
	private String mNewVersionDownUrl = "";
	/**
	 * Bound to the main looper, so Runnables posted from JavaScript bridge calls run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Both are set by showDownloadDialog and dereferenced by the download callbacks, so that
	 * method must run first, as download() ensures.
	 */
	private NotificationManager mNotificationManager;
	private Notification mNotification;

	/**
	 * Action of the local broadcast sent by refreshNativePage; native receivers must register for
	 * this exact string.
	 */
	public static final String TAG_UPDATE_NATIVE_PAGE = "TAG_UPDATE_NATIVE_PAGE";

	/**
	 * Written by setValue and read by syncExcuteJS after the latch wait.
	 */
	private String returnValue = "";
	/**
	 * The injected script calls window.<TAG>.setValue, so this must equal the name under which
	 * this plugin is exposed to the WebView.
	 */
	public static String TAG = "Util_a";

	/**
	 * Replaced on every syncExcuteJS call; it stays null until the first one, a case the catch in
	 * setValue absorbs.
	 */
	private CountDownLatch latch = null;

	public H5UtilPlugin(H5Container container) {
		super(container);
	}

	@android.webkit.JavascriptInterface
	public void showToast(final String toast) {
		Toast.makeText(h5Container, toast, Toast.LENGTH_LONG).show();
	}

	@android.webkit.JavascriptInterface
	public void logEvent(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		try {
			argumentsDict.getString("event");
			// TODO:添加上报事件的逻辑
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The callback is sent whether or not the "event" key was present.
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void callPhone(final String urlString) {
		LogUtil.d("callPhone--" + urlString);
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		// Stays empty when the arguments are absent or lack "phone", which selects the service
		// number below.
		String number = "";
		if (argumentsDict != null) {
			try {
				number = argumentsDict.getString("phone");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// An empty number dials the service phone with the flag true; a number from the page is
		// dialed with false.
		if (StringUtil.emptyOrNull(number)) {
			PhoneDialer.dial(ServicePhone.getServicePhone(), true, getH5Container());
		} else {
			PhoneDialer.dial(number, false, getH5Container());
		}

		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void backToHome(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		// The callback still goes out after finish() is requested, while the container may be
		// closing.
		getH5Container().finish();
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void backToLast(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		try {
			// Stored in a static field so the value outlives this finishing container; a missing
			// key leaves the previous value untouched.
			H5Container.lastCallBackInfo = argumentsDict
					.getString("callbackString");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getH5Container().finish();
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void gotoBookCarFinishedPage(final String urlString) {
	}

	@android.webkit.JavascriptInterface
	public void refreshNativePage(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		try {
			Intent intent = new Intent(TAG_UPDATE_NATIVE_PAGE);
			// The "info" extra, holding the arguments as a JSON string, is added only when
			// arguments exist; receivers must cope with its absence.
			if (null != argumentsDict) {
				intent.putExtra("info", argumentsDict.toString());
			}
			LocalBroadcastManager.getInstance(getH5Container()).sendBroadcast(intent);
		} catch (Exception e) {
		}
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void backToBookCar(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		// The URL is the "car" module path plus a fixed fragment; loadUrl is posted to the UI
		// thread, so the callback goes out before the load runs.
		final String url = WebAppPaths.getModulePath("car") + "index.html#booking";
		h5Container.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				h5Container.mWebView.loadUrl(url);
			}
		});
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void openUrl(final String urlString) {
		LogUtil.d("openUrl:" + urlString);
		final H5URLCommand urlCommand = new H5URLCommand(urlString);
		// The whole dispatch and its callback run on the UI thread; a null arguments dict throws
		// inside the try and is caught, so the callback is still sent.
		h5Container.runOnUiThread(new Runnable() {
			public void run() {
				JSONObject argumentsDict = urlCommand.getArgumentsDict();
				try {
					// Missing keys give "" and a targetMode of 0, which loads the URL in the
					// current WebView.
					String url = argumentsDict.optString("openUrl", "");
					int targetMode = argumentsDict.optInt("targetMode");
					String type = argumentsDict.optString("pageName", "");

					// Mode 4 treats the URL as relative to the web app root, e.g. "a/b.html"
					// becomes root + "a/b.html", before opening a new container.
					if (4 == targetMode) {
						url = WebAppPaths.getWebAppRootUrl() + url;
					}

					String title = argumentsDict.optString("title", "");

					switch (targetMode) {
					case 0:
						h5Container.mWebView.loadUrl(url);
						break;
					case 1:
						// Only URLs with this scheme prefix are passed to UrlJumper; any other URL
						// in mode 1 is ignored.
						if (url.startsWith("ctrip")) {
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							UrlJumper.jumpTo(h5Container, intent);
						}
						break;
					case 2:
						H5Navigator.openAdvH5Url(h5Container, url, title, false);
						break;
					case 4:
						H5Navigator.openH5Container(h5Container, url, title,
								type);
						break;
					// Mode 3 and unknown modes go here: URLs with this prefix open the share
					// manager's app, everything else goes to an ACTION_VIEW activity.
					default:
						if (url.startsWith("weixin")) {
							WeixinShareManager.getInstance(
									BaseApplication.getInstance())
									.openWeixin();
						} else {
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							h5Container.startActivity(intent);
						}
						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				callBackToH5(urlCommand.getCallbackTagName(), null);
			}
		});
	}

	public static final String Golf_Main_Url = "/webapp/golf/index.html";

	@android.webkit.JavascriptInterface
	public void crossPackageJumpUrl(final String urlString) {

		LogUtil.d("-------------crossPackageJumpUrl-----------------"
				+ urlString);

		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		try {
			String path = argumentsDict.optString("path");
			final String param = argumentsDict.optString("param");

			StringBuilder builder = new StringBuilder();
			builder.append(WebAppPaths.getModulePath(path));
			// endsWith already implies contains. E.g. param "x" + Golf_Main_Url becomes "xnopage"
			// appended to the module path and opened as a new page.
			if (param.contains(Golf_Main_Url) && param.endsWith(Golf_Main_Url)) {
				builder.append(param.replace(Golf_Main_Url, "nopage"));
				H5Navigator.openH5PageByPath(h5Container, builder.toString(), "");
				// This return and the two below leave before callBackToH5, so these branches send
				// no callback to the page.
				return;
			} else if (path.equals("tour") && param.contains("index.html#index")) {
				h5Container.finish();
				return;
			}else if(path.equals("tour") && param.contains("index.html#golfordersdetail")){
				builder.append(param);
				H5Navigator.openH5PageByPath(h5Container, builder.toString(), "");
				return;
			}

			// All other params are appended to the module path and loaded in the current WebView.
			builder.append(param);

			// Final alias so the anonymous Runnable can capture the builder.
			final StringBuilder urlBuilder = builder;

			h5Container.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					h5Container.mWebView.loadUrl(urlBuilder.toString());

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void checkUpdate(final String urlString) {
		final H5URLCommand urlCommand = new H5URLCommand(urlString);

		checkVersion();

		// The callback is sent as soon as checkVersion returns, since that only posts a Runnable.
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void recommendAppToFriends(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);

		// The share text is the localized intro string with a fixed download address appended.
		String introInfo = h5Container.getApplicationContext().getResources()
				.getString(R.string.introduce_words_ctrip_wireless)
				+ "http://download.example/golf/download/index.html";

		showShareDialog(introInfo);
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void addWeixinFriend(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		Resources res = BaseApplication.getInstance().getResources();
		// Dialog and callback both depend on resources being available; without them the page gets
		// no callback.
		if (res != null) {

			String showTip = res.getString(R.string.myctrip_tips_go_weixin);
			CtripDialogType dialogType = CtripDialogType.EXCUTE;
			String negativeBtn = res.getString(R.string.cancel);
			String positiveBtn = res.getString(R.string.myctrip_go_weixin);
			String title = res.getString(R.string.title_alert);

			// The tag routes the positive click to the matching branch of onPositiveBtnClick.
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
					dialogType, TAG_GO_WEIXIN_DIALOG);
			builder.setPostiveText(positiveBtn).setDialogContext(showTip)
					.setNegativeText(negativeBtn);
			builder.setDialogTitle(title).setBackable(false)
					.setSpaceable(false);

			DialogManager.showDialog(this.h5Container.getSupportFragmentManager(),
					builder.creat(), null, h5Container);
			callBackToH5(urlCommand.getCallbackTagName(), null);
		}

	}

	@android.webkit.JavascriptInterface
	public void showNewestIntroduction(final String urlString) {

	}

	@android.webkit.JavascriptInterface
	public void setValue(String str) {
		// The value is stored before the countdown, so the thread waking in syncExcuteJS reads the
		// new value.
		returnValue = str;
		try {
			// Catching covers a call with no syncExcuteJS ever started, when latch is still null.
			latch.countDown();
		} catch (Exception e) {
		}

	}

	@android.webkit.JavascriptInterface
	public void h5Log(final String urlString) {
		// Outside the test environment this does nothing and sends no callback.
		if (NetworkConfig.testEnv) {
			H5URLCommand urlCommand = new H5URLCommand(urlString);
			final JSONObject argumentsDict = urlCommand.getArgumentsDict();
			this.h5Container.runOnUiThread(new Runnable() {
				public void run() {
					try {
						String log = argumentsDict.optString("log");
						String result = argumentsDict.optString("result");

						// Each non-empty value is appended on its own line to the container's
						// console view on the UI thread.
						if (!StringUtil.emptyOrNull(log)) {
							h5Container.consoleText.append(log + "\n");
						}
						if (!StringUtil.emptyOrNull(result)) {
							h5Container.consoleText.append(result + "\n");
						}

					} catch (Exception e) {
					}

				}
			});
		}

	}

	@android.webkit.JavascriptInterface
	public void checkNetworkStatus(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		boolean hasNetwork = NetworkStateChecker.checkNetworkState();
		JSONObject argumentsDict = new JSONObject();
		try {
			argumentsDict.put("hasNetwork", hasNetwork);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The result is always {"hasNetwork": true|false}.
		callBackToH5(urlCommand.getCallbackTagName(), argumentsDict);
	}

	@android.webkit.JavascriptInterface
	public void checkAppInstallStatus(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		JSONObject jsonObject = null;
		try {
			// A missing packageName throws here, leaving jsonObject null, so the callback carries
			// no result.
			String packageName = argumentsDict.getString("packageName");
			boolean isInstalledApp = DeviceUtil.isAppInstalled(
					getH5Container(), packageName);
			jsonObject = new JSONObject();
			jsonObject.put("isInstalledApp", isInstalledApp);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		callBackToH5(urlCommand.getCallbackTagName(), jsonObject);
	}

	@android.webkit.JavascriptInterface
	public void copyToClipboard(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		try {
			argumentsDict.optString("copyString");
		} catch (Exception e) {
			e.printStackTrace();
		}

		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	@android.webkit.JavascriptInterface
	public void readCopiedStringFromClipboard(final String urlString) {
		H5URLCommand urlCommand = new H5URLCommand(urlString);

		String copiedString = null;
		JSONObject jsonObject = null;
		try {
			copiedString = WeixinShareManager.getInstance(h5Container)
					.readClipboard();
			jsonObject = new JSONObject();
			// org.json drops a key whose value is null, so an empty clipboard result arrives as {}
			// rather than with a null entry.
			jsonObject.put("copiedString", copiedString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		callBackToH5(urlCommand.getCallbackTagName(), jsonObject);
	}

	@android.webkit.JavascriptInterface
	public void callSystemShare(final String urlString) {

		H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		String imageRelativePath = argumentsDict.optString("imageRelativePath",
				"");
		// Everything up to and including the first slash is replaced by the web app root, e.g.
		// "../img/a.png" becomes root + "img/a.png"; a path without a slash is kept.
		int index = imageRelativePath.indexOf("/");
		if (index >= 0) {
			imageRelativePath = WebAppPaths.getWebAppRootUrl()
					+ imageRelativePath.substring(index + 1);
		}

		String content = argumentsDict.optString("text", "");
		String title = argumentsDict.optString("title", "");
		String linkUrl = argumentsDict.optString("linkUrl", "");

		String logoImage = imageRelativePath;
		String flag = "file://";
		int start = logoImage.indexOf(flag);
		if (start >= 0) {
			logoImage = logoImage.substring(start + flag.length());
		}

		openShareWindow(logoImage, title, content, linkUrl);
		callBackToH5(urlCommand.getCallbackTagName(), null);
	}

	private void showErrorInfo(String errorMsg) {
		Resources res = BaseApplication.getInstance().getResources();
		if (res != null) {

			// An empty message falls back to the generic error text; the single-button dialog uses
			// an empty tag, so no click branch matches it.
			if (StringUtil.emptyOrNull(errorMsg)) {
				errorMsg = res.getString(R.string.common_error);
			}

			String showTip = errorMsg;
			CtripDialogType dialogType = CtripDialogType.SINGLE;
			String positiveBtn = res.getString(R.string.showboard_know);
			String title = res.getString(R.string.title_alert);

			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
					dialogType, "");
			builder.setSingleText(positiveBtn).setDialogContext(showTip);
			builder.setDialogTitle(title).setBackable(false)
					.setSpaceable(false);

			DialogManager.showDialog(this.h5Container.getSupportFragmentManager(),
					builder.creat(), null, h5Container);
		}
	}

	private void showShareDialog(String content) {
	}

	private void startShare(String title, String content, String imgUrl,
			String shareUrl, int share_styles) {
	}

	private void openShareWindow(final String logoImage, final String title,
			final String content, final String shareUrl) {

		// The four values are copied unchanged into the model; logoImage becomes its imgUrl.
		ShareExchangeModel model = new ShareExchangeModel();
		model.content = content;
		model.title = title;
		model.shareUrl = shareUrl;
		model.imgUrl = logoImage;
		ShareDialogHelper.show(this.h5Container, h5Container.getSupportFragmentManager(), model);

	}

	@android.webkit.JavascriptInterface
	public void openAdvPage(final String urlString) {
		final H5URLCommand urlCommand = new H5URLCommand(urlString);
		// Posted to the main-looper handler because opening a page touches the UI; the callback
		// follows the open call.
		mHandler.post(new Runnable() {
			@Override
			public void run() {

				JSONObject argumentsDict = urlCommand.getArgumentsDict();
				String advUrl = argumentsDict.optString("advUrl", "");
				H5Navigator.openAdvH5UrlWithToolbar(h5Container, advUrl);

				callBackToH5(urlCommand.getCallbackTagName(), null);
			}
		});

	}

	private void callbackForDownloadFaild(String downloadUrl, String message,
			String callbackTagName) {
		// Nothing is sent when the tag or the URL is empty; the failure text travels under
		// "error_code" next to the URL.
		if (!StringUtil.emptyOrNull(callbackTagName)
				&& !StringUtil.emptyOrNull(downloadUrl)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject();
				jsonObject.put("downloadUrl", downloadUrl);
				jsonObject.put("error_code", message);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			callBackToH5(callbackTagName, jsonObject);
		}
	}

	/**
	 * Blocks the calling thread for the whole transfer, which is why downloadData runs it on its
	 * own thread.
	 */
	public boolean downloadFile(String url, String aFilePath) {
		boolean isSuccess = false;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		DefaultHttpClient client = H5PipePlugin.getDefaultHttpClient();
		CookieStore cookieStore = H5PipePlugin.cookieStore;
		// Reusing the cookie store shared with H5PipePlugin makes the request carry the same
		// session cookies as the page's other requests.
		if (cookieStore != null) {
			LogUtil.e("下载文件，Request设置cookie");
			client.setCookieStore(cookieStore);
		}

		HttpGet request = new HttpGet(url);
		File saveFile = new File(aFilePath);
		try {

			HttpResponse response = client.execute(request);
			// The client's store, now holding any cookies set by this response, is written back so
			// later requests see them.
			CookieStore cookieStore1 = client.getCookieStore();
			if (cookieStore1 != null) {
				H5PipePlugin.cookieStore = cookieStore1;
				LogUtil.e("下载文件，Response存储cookie");
			}
			// Only status 200 writes a file; any other status leaves isSuccess false, so the
			// finally block deletes the target.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				long fileSize = response.getEntity().getContentLength();
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				bis = new BufferedInputStream(is);
				fos = new FileOutputStream(saveFile);

				int readCount = 0;
				int len = 0;
				byte[] buf = new byte[1024];
				while ((len = bis.read(buf)) != -1) {
					readCount += len;
					fos.write(buf, 0, len);

				}

				// A length of -1 means the server sent none; the end of the stream then ends the file.
				if (fileSize < 0 || readCount == fileSize) {
					isSuccess = true;
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();

				} catch (Exception e) {
				}
			}
			if (bis != null) {
				try {
					bis.close();

				} catch (Exception e) {
				}
			}

			// Runs after both streams are closed and also after exceptions, so a failed download
			// never leaves a file behind.
			if (!isSuccess) {
				saveFile.delete();
			}
		}

		return isSuccess;
	}

	@android.webkit.JavascriptInterface
	public void downloadData(final String urlString) {
		final H5URLCommand urlCommand = new H5URLCommand(urlString);
		JSONObject argumentsDict = urlCommand.getArgumentsDict();
		// Missing keys default to empty strings and false; the flag picks between downloadFile and
		// FileDownloadManager.
		final String downloadUrl = argumentsDict.optString("downloadUrl", "");
		final String pageUrl = argumentsDict.optString("pageUrl", "");
		final boolean isIgnoreHttpsCertification = argumentsDict.optBoolean(
				"isIgnoreHttpsCertification", false);
		final String extName = argumentsDict.optString("suffix", "");

		FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance();

		// The MD5 of the URL names the manager's ".xml" file, so the same URL always maps to the
		// same name.
		String fileName = StringUtil.getMD5(downloadUrl.getBytes());

		final WebCacheEntry entry = WebCacheEntry.createWithFileName(pageUrl,
				downloadUrl, extName);
		String pageRoot = WebCacheEntry.parseHost(pageUrl);

		// If either helper returns null, no path can be built and the page gets the failure
		// callback.
		if (entry != null && pageRoot != null) {

			String saveDir = WebAppPaths.getWebAppRoot() + pageRoot
					+ File.separator;
			// Both download paths end with the file at this base path; the page receives the
			// entry's relative path instead.
			final String savedFileName = entry.getBasePath();
			if (isIgnoreHttpsCertification) {

				// A separate thread keeps the blocking download off the JavaScript bridge thread;
				// its callbacks come from that thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (downloadFile(downloadUrl, savedFileName)) {
							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("downloadUrl", downloadUrl);
								String relativePath = entry.getRelativePath();
								jsonObject.put("savedPath", relativePath);
								callBackToH5(urlCommand.getCallbackTagName(),
										jsonObject);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							callbackForDownloadFaild(downloadUrl, "下载文件失败",
									urlCommand.getCallbackTagName());
						}
					}
				}).start();

			} else {
				fileDownloadManager.download(BaseApplication.getInstance(),
						fileName + ".xml", saveDir, downloadUrl, "0.0",
						new DownloadListener() {
							@Override
							public void onDownloadFinish(String s) {
								// The manager reports where it saved the file, which is copied
								// over the entry's base path with overwrite on; a failed copy
								// sends a distinct failure message.
								if (copyFile(s, entry.getBasePath(), true)) {
									JSONObject jsonObject = null;
									try {
										jsonObject = new JSONObject();
										jsonObject.put("downloadUrl",
												downloadUrl);
										String relativePath = entry
												.getRelativePath();
										jsonObject.put("savedPath",
												relativePath);
										callBackToH5(
												urlCommand.getCallbackTagName(),
												jsonObject);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								} else {
									callbackForDownloadFaild(downloadUrl,
											"下载成功,重命名文件失败",
											urlCommand.getCallbackTagName());
								}
							}

							@Override
							public void onDownloadSize(int currentSize,
									int TotalSize) {
							}

							@Override
							public void onDownLoadFail() {
								callbackForDownloadFaild(downloadUrl,
										"下载文件失败",
										urlCommand.getCallbackTagName());
							}
						});
			}

		} else {
			callbackForDownloadFaild(downloadUrl, "参数有错，生成文件下载路径有错误",
					urlCommand.getCallbackTagName());
		}
	}

	/**
	 * Returns true only after the whole source was copied; a missing source or a non-file source
	 * throws, prints and returns false.
	 */
	public boolean copyFile(String oldPath, String newPath, boolean cover) {
		boolean isSuccess = false;
		FileOutputStream bos = null;
		FileInputStream bis = null;
		File oldFile = new File(oldPath);
		if (!oldFile.exists()) {
			try {
				throw new Exception("源文件：" + oldPath + "不存在！");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (!oldFile.isFile()) {
			try {
				throw new Exception("复制文件失败，源文件：" + oldPath + "不是一个文件！");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			File newF = new File(newPath);
			if (!newF.exists()) {
				// Missing parent directories are created first; if that fails, the method returns
				// false without opening the source.
				if (!newF.getParentFile().exists()) {
					if (!newF.getParentFile().mkdirs()) {
						return isSuccess;
					}
				}
			} else {
				// With cover set, an existing target is deleted before being written again.
				if (cover) {
					File f = new File(newPath);

					f.delete();
				}
			}
			try {
				bis = new FileInputStream(oldFile);

				bos = new FileOutputStream(newF);

				int len = -1;
				byte[] buf = new byte[1024];
				while ((len = bis.read(buf)) != -1) {
					bos.write(buf, 0, len);
				}
			} catch (FileNotFoundException e) {
				return isSuccess;
			} catch (IOException e) {
				return isSuccess;
			} finally {
				try {
					if (bos != null) {
						bos.close();

					}
					if (bis != null) {
						bis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Reached only when the copy loop finished without an exception.
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Copies with one FileChannel.transferTo call covering the source's full size, starting at
	 * position 0.
	 */
	public boolean fileChannelCopy(String oldPath, String newPath) {
		FileInputStream fi = null;
		FileOutputStream fo = null;
		FileChannel in = null;
		FileChannel out = null;
		try {
			fi = new FileInputStream(new File(oldPath));
			fo = new FileOutputStream(new File(newPath));
			in = fi.getChannel();// 得到对应的文件通道
			out = fo.getChannel();// 得到对应的文件通道
			in.transferTo(0, in.size(), out);// 连接两个通道，并且从in通道读取，然后写入out通道
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fi.close();
				in.close();
				fo.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	public String getSavePath(String extName) {
		String path = "";
		// E.g. extName root + "page/sub/a.html" gives dirName "page" and path root +
		// "wb_cache/page/".
		if (extName.contains(WebAppPaths.getWebAppRootUrl())) {
			String dirName = extName.substring(extName
					.indexOf(WebAppPaths.getWebAppRootUrl())
					+ WebAppPaths.getWebAppRootUrl().length());
			if (dirName.contains("/")) {
				dirName = dirName.substring(0, dirName.indexOf("/"));
			}

			path = WebAppPaths.getWebAppRootUrl()
					+ "wb_cache"
					+ File.separator
					+ dirName + File.separator;

		} else {
			// For other strings the URI host names the cache directory; a relative URI has no host
			// and leaves path empty.
			URI uri = URI.create(extName);
			if (uri != null) {
				String host = uri.getHost();
				if (host != null) {
					path = WebAppPaths.getWebAppRootUrl()
							+ "wb_cache"
							+ File.separator
							+ host + File.separator;
				}
			}
		}

		String fileFlag = "file://";
		int pos = path.indexOf(fileFlag);
		if (pos >= 0) {
			path = path.substring(pos + fileFlag.length());
		}

		return path;
	}

	public String syncExcuteJS(final String js) {
		// Reset before loading, so a timeout yields "" rather than a value from an earlier call.
		returnValue = "";
		latch = new CountDownLatch(1);

		// The script evaluates js, or yields '' when it throws, and passes the result to setValue
		// on the window object named TAG; js sits inside single quotes, so it must not contain
		// unescaped single quotes.
		String finalUrl = "javascript:window." + TAG
				+ ".setValue((function(){try {return eval('" + js
				+ "');}catch(exception) { return ''}})())";
		// for webview , use webview.loadurl
		this.h5Container.mWebView.loadUrl(finalUrl);
		String value = null;
		try {
			// Waits at most 300 ms; on timeout it returns whatever returnValue holds, and null is
			// returned only when interrupted.
			latch.await(300, TimeUnit.MILLISECONDS);
			value = returnValue;
		} catch (InterruptedException e) {
			LogUtil.e(e.getMessage());
		}

		return value;
	}

	private void checkVersion() {

		h5Container.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	private void showDownloadDialog() {
		// Starts with an empty Intent; onDownloadFinish swaps in the install intent once the APK
		// is saved.
		PendingIntent pendingIntent = PendingIntent.getActivity(h5Container, 0,
				new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager) h5Container
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		mNotification = new Notification();
		mNotification.icon = R.drawable.ic_launcher;
		mNotification.contentView = new RemoteViews(h5Container
				.getPackageName(), R.layout.download_notice_content_view);

		mNotification.contentIntent = pendingIntent;

		// 设置下载进度
		mNotification.contentView.setTextViewText(R.id.tvSize, "0%");
		mNotification.contentView.setTextViewText(R.id.tvTitle,
				BaseApplication.getInstance().getString(
						R.string.download_percent2, AppState.getAppName()));
		mNotification.contentView.setProgressBar(R.id.pbDownLoad, 100, 0, false);
		// Every notify call in this class uses id 0, so each update replaces the same
		// notification.
		mNotificationManager.notify(0, mNotification);
	}

	private void startToShare(int share_styles) {

	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Tags are compared case-insensitively, and each matching block below runs on its own.
		if (tag.equalsIgnoreCase(TAG_UPDATE_VERSION_DIALOG)) {
			// do down load
			if (NetworkStateChecker.checkNetworkState()) {
				if (!StringUtil.emptyOrNull(mNewVersionDownUrl)) {
					download(mNewVersionDownUrl);
				}
			} else {
				UiUtil.showToast(h5Container
						.getString(R.string.commom_error_net_unconnect_title));
			}
		}

		if (tag.equalsIgnoreCase(TAG_GO_WEIXIN_DIALOG)) {
			WeixinShareManager.getInstance(h5Container);
		}
		if (tag.equalsIgnoreCase(KEY_NET_UNCONNECT_DIALOG)) {
			// Dials the service phone with the flag forced true.
			final boolean force = true;
			PhoneDialer.dial(ServicePhone.getServicePhone(), force, h5Container);
		}

	}

	/**
	 * 下载apk
	 */
	private void download(String downloadUrl) {
		// Needs external storage; the notification is created before downloadApk so the progress
		// callbacks on this listener find it.
		if (AppState.isExternalStorageAvailable()) {
			showDownloadDialog();
			FileDownloadManager.getInstance().downloadApk(h5Container, downloadUrl,
					AppState.getAppName(), this);
		} else {
			UiUtil.showToast(h5Container
					.getString(R.string.sd_broken));
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	@Override
	public void onDownloadSize(int currentSize, int totalSize) {
		// Integer percent, e.g. 512 of 2048 gives 51200 / 2048 = 25; totalSize must be positive.
		int curSize = currentSize * 100 / totalSize;
		mNotification.contentView.setTextViewText(R.id.tvSize, curSize + "%");
		mNotification.contentView
				.setTextViewText(R.id.tvTitle, h5Container.getString(
						R.string.download_percent2, AppState.getAppName()));
		mNotification.contentView.setProgressBar(R.id.pbDownLoad, 100, curSize,
				false);
		mNotificationManager.notify(0, mNotification);
	}

	@Override
	public void onDownloadFinish(String saveFilePath) {
		// ACTION_VIEW with the APK MIME type opens the package installer when the notification is
		// tapped.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(new File(saveFilePath));
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is set because the activity is launched through a PendingIntent from the
		// notification, not from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pIntent = PendingIntent.getActivity(h5Container, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent = pIntent;
		mNotification.contentView.setTextViewText(R.id.tvSize, "100%");
		mNotification.contentView
				.setTextViewText(R.id.tvTitle, h5Container.getString(
						R.string.download_finished, AppState.getAppName()));
		mNotification.contentView.setProgressBar(R.id.pbDownLoad, 100, 100,
				false);
		mNotification.tickerText = h5Container.getString(
				R.string.download_finished, AppState.getAppName());
		mNotificationManager.notify(0, mNotification);
	}

	@Override
	public void onDownLoadFail() {
		// Only the fragment tagged TAG_DOWNLOAD_FOR_ABOUT is removed; the progress notification is
		// left as it was.
		FragmentHelper.popFragmentByTag(h5Container
				.getSupportFragmentManager(), TAG_DOWNLOAD_FOR_ABOUT);
	}
}
