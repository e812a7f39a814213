/*
 * Hosts an H5 web app inside a WebView and connects it to native features. onCreate reads the
 * intent extras into the title bar and starts a background loader that unzips downloaded H5
 * packages. Only after that loader finishes does onLoadFinished build the WebView, register the
 * JavaScript plugin objects and load the URL, and a timer reloads every 3 seconds until the first
 * page completes. Native-to-page messages go through callBackToH5, which URL-encodes a
 * tagname/param JSON and runs __bridge_callback via executeJS on the UI thread. The flag
 * isFinishedLoadWebPage, set on the first onPageFinished, gates the retry timer, the one-time
 * local-storage wipe and the web_view_did_appear callback in onStart, while finish unregisters the
 * refresh receiver and clears every plugin.
 */
package com.ctrip.fun.h5.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.h5.H5Dispatcher;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.plugin.H5BusinessPlugin;
import com.ctrip.fun.h5.plugin.H5EncryptPlugin;
import com.ctrip.fun.h5.plugin.H5FilePlugin;
import com.ctrip.fun.h5.plugin.H5GolfPlugin;
import com.ctrip.fun.h5.plugin.H5LocatePlugin;
import com.ctrip.fun.h5.plugin.H5NavBarPlugin;
import com.ctrip.fun.h5.plugin.H5PayPlugin;
import com.ctrip.fun.h5.plugin.H5PipePlugin;
import com.ctrip.fun.h5.plugin.H5Plugin;
import com.ctrip.fun.h5.plugin.H5UserPlugin;
import com.ctrip.fun.h5.plugin.H5UtilPlugin;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.pay.PayForOrderBaseActivity;
import com.ctrip.fun.pay.ThirdPayCallback;
import com.ctrip.fun.task.BackgroundTask;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UrlJumper;
import com.garnemex.golf.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.AppInfo;
import ctrip.business.storage.H5UpdateDao;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接跳转H5 全局
 * 
 */
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class H5Container extends PayForOrderBaseActivity implements
		LoaderManager.LoaderCallbacks<Object>, View.OnClickListener, ButtonClickListener, ThirdPayCallback,IWXAPIEventHandler {
	public static final int BTN_ICON_DEFAULT_SIZE = 22;
	// Loader id passed to initLoader in onCreate; only one loader is created, so onCreateLoader
	// does not look at the id.
	private final int UNZIPEXISTFILE = 0x0101;
	public static final int REQUEST_CODE_obtain_contacts = 258;
	public static final String UM_PAGE = "umeng page";
	public static final String FROM_UMENG_PUSH = "FROM_UMENG_PUSH";
	public static final String MODEL_TYPE = "MODEL_TYPE";// 模块的类型
	/**
	 * String
	 */
	public static final String URL_LOAD = "load url";
	/**
	 * String
	 */
	public static final String URL_TITLE = "url title";
	// Static, so shared by every container instance; onCreate empties it, and onStart sends it
	// with web_view_did_appear and then empties it, so a value placed here is delivered once to
	// the next loaded container that becomes visible.
	public static String lastCallBackInfo = "";
	public static final String UPDATEWEBVIEW = "update web view";
	public static final String SHOW_TOOL_BAR = "show tool bar";
	public static final String NETWORK_NOTAVAILABLE = "net_notavailable";
	public static final String NO_MEMBER = "no member login";
	public static final String NO_MEMBER_ERROR = "no member error";
	public static final String FROM_ADEXTRA = "from ad extra";
	// Has the same string value as URL_TITLE, so both constants name the same intent extra.
	public static final String FROM_HOME = "url title";
	/** 修改个人信息后处理 **/
	public static final String USERINFO_EDIT = "USERINFO_EDIT";

	public WebView mWebView = null;
	public ViewGroup mTitleView;
	public View mHomeBtn, mLeftBtn, mCallBtn;
	public ImageView mRightButton1, mRightButton2, mCenterImageView;
	public TextView mCenterTitle, mRightTxtBtn, mSetBtn, mRightText1,
			mRightText2;
	// Tag names that navigationAction sends through callBackToH5: strTxtBtnCmd for the second
	// right icon and two text buttons, strTxtBtnCmd_2 for the first right text.
	public String strTxtBtnCmd = "", strTxtBtnCmd_2 = "", strTxtBtnCmd_3 = "";
	public ViewGroup bottomBinner;
	public View goNext, goPre, reFresh;

	// isUseH5Back is not set in this class; when true, the back key and left button first ask the
	// page to handle back through callH5ToPageBack.
	public boolean isUseH5Back, isFromHome;// 是否用h5页面的返回按钮处理逻辑
	public boolean isShowToolbar;
	public int mModelType;
	// Set true on the first onPageFinished and never reset; it ends the retry loop, limits
	// clearLocalH5CacheIfNeed to the first load and lets onStart notify the page only after a load
	// has completed.
	private boolean isFinishedLoadWebPage;
	private String mUmPageId;
	private boolean mFromUmengPush;

	/**
	 * 加载失败时拆出的url_hash，页面加载完成后重新设置
	 */
	private String needReloadURL = "";

	// Created while the activity is constructed on the main thread, so everything posted here runs
	// on the UI thread.
	Handler handler = new Handler();

	Runnable runlable = null;

	protected String loadURL = "";
	private String loadTitle = "";
	boolean isFromNative = false;
	// 个人信息编辑是跳转还是正常更新
	private boolean isUserInfoEditNormal = true;

	// Holds every plugin built in addPlugins so that finish can call clear on each of them.
	private ArrayList<H5Plugin> pluginList = new ArrayList<H5Plugin>();

	public String getLoadURL() {
		return loadURL;
	}

	/**
	 * 在地址末尾添加参数，表明从native页面跳到H5的
	 */
	public String addFromFlagForURL(String url) {
		// Trace: "a.html" becomes "a.html?from_native_page=1" and "a.html?x=1" becomes
		// "a.html?x=1&from_native_page=1"; a URL that already has the flag or contains "nopage" is
		// returned unchanged, and null or empty input yields "".
		String lastURL = "";
		if (StringUtil.emptyOrNull(url)) {
			url = "";
		} else if (url.contains("from_native_page=1")
				|| url.contains("nopage")) {
			lastURL = url;
		} else if (url.contains("?")) {
			lastURL = url.concat("&").concat("from_native_page=1");
		} else {
			lastURL = url.concat("?").concat("from_native_page=1");
		}
		return lastURL;
	}

	/**
	 * 获取H5数据的管理类
	 */
	public H5UtilPlugin h5UtilPlugin;

	/**
	 * 操作 导航条/侧边栏 管理类
	 */
	private H5NavBarPlugin h5NavBarPlugin;

	/**
	 * 支付管理类
	 */
	private H5PayPlugin h5PayPlugin;

	/**
	 * 本地服务管理
	 */
	public H5BusinessPlugin h5BusinessPlugin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d("a new h5container!!!");
		// Empties the static info so that a value left by an earlier instance is not delivered to
		// this one.
		lastCallBackInfo = "";
		initViews();
		// forceLoad starts the unzip work at once; the WebView is only set up in onLoadFinished,
		// after the packages have been extracted.
		getSupportLoaderManager().initLoader(UNZIPEXISTFILE, null, this)
				.forceLoad();
		
		//外部跳转到H5
		Intent intent=getIntent();
		// An external VIEW intent with data has its fixed scheme-and-host prefix replaced by the
		// web app root, is opened in a new container, and this instance finishes; the toast shows
		// the rewritten URL.
		if (intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData()!=null) {
            //如果是跳转到H5页面则用自己封装的接口
			String url = intent.getDataString().replace("GarneMexGolf://iwanoutdoor.com/", WebAppPaths.getWebAppRootUrl());
			Toast.makeText(this,url,Toast.LENGTH_SHORT).show();
			H5Navigator.openH5Container(this,url,"","");
			finish();
        } 
	}

	protected void initViews() {
		setContentView(R.layout.acitvity_h5container_layout);
		addDebugTool();
		mWebView = (WebView) findViewById(R.id.h5_webview);
		mLeftBtn = findViewById(R.id.common_titleview_btn_left);
		mLeftBtn.setOnClickListener(this);
		mCenterTitle = (TextView) findViewById(R.id.common_titleview_text);

		mRightButton1 = (ImageView) findViewById(R.id.common_titleview_btn_right1);
		mRightButton2 = (ImageView) findViewById(R.id.common_titleview_btn_right2);

		mRightText1 = (TextView) findViewById(R.id.common_titleview_txt_right1);
		mRightText2 = (TextView) findViewById(R.id.common_titleview_txt_right2);
		mCenterImageView = (ImageView) findViewById(R.id.common_titleview_imageView);
		mRightButton1.setVisibility(View.INVISIBLE);
		mRightButton2.setVisibility(View.INVISIBLE);
		mRightButton1.setOnClickListener(this);
		mRightButton2.setOnClickListener(this);
		mCenterImageView.setOnClickListener(this);

		bottomBinner = (ViewGroup) findViewById(R.id.bottom_binner);
		goNext = findViewById(R.id.btn_goNext);
		goPre = findViewById(R.id.btn_goPre);
		reFresh = findViewById(R.id.btn_refresh);
		
		goNext.setOnClickListener(this);
		goPre.setOnClickListener(this);
		reFresh.setOnClickListener(this);

		mTitleView = (ViewGroup) findViewById(R.id.h5container_titleview);
		mTitleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blurs the page's focused element before the nav-bar plugin runs its
				// center-button action; that plugin stays null until initWebView has run.
				executeJS("document.activeElement.blur();");
				if (h5NavBarPlugin != null) {
					h5NavBarPlugin.centerButtonAction();
				}
			}
		});

		Intent intent = getIntent();
		loadURL = intent.getStringExtra(URL_LOAD);
		// addFromFlagForURL turns a missing extra into "", so the contains check below never sees
		// null.
		loadURL = addFromFlagForURL(loadURL);
		// Marks the payment-tips page as reached from native code.
		if(loadURL.contains("#paytips!tips_1")){
			isFromNative  = true;// 支付完成的h5页面
		}
		loadTitle = intent.getStringExtra(URL_TITLE);
		mUmPageId = intent.getStringExtra(UM_PAGE);
		// A missing extra defaults to true, meaning a normal update.
		setUserInfoEditNormal(intent.getBooleanExtra(USERINFO_EDIT, true));
		isShowToolbar = intent.getBooleanExtra(SHOW_TOOL_BAR, false);
		mModelType = intent.getIntExtra(MODEL_TYPE, 0);
		// The bottom back, forward and refresh bar is shown only when SHOW_TOOL_BAR is true; GONE
		// otherwise, so it takes no layout space.
		if (isShowToolbar) {
			bottomBinner.setVisibility(View.VISIBLE);
		} else {
			bottomBinner.setVisibility(View.GONE);
		}
		if (!StringUtil.emptyOrNull(loadTitle)) {
			mCenterTitle.setText(loadTitle);
		}
	}

	private void addDebugTool() {
	}

	public TextView consoleText;

	public void writeLog(String temp) {
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart also runs on the first start, before any page exists; the flag keeps the
		// callback from being sent until a load has finished.
		if (isFinishedLoadWebPage) {
			JSONObject callBackInfo = null;
			try {
				callBackInfo = new JSONObject();
				callBackInfo.put("callbackString", lastCallBackInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callBackToH5("web_view_did_appear", callBackInfo);
			lastCallBackInfo = "";
		}
	}

	
	// Sent after every page finish, not only the first; osVersion reads like "Android_19" on SDK
	// 19, and platform is always "2".
	private void callbackForWebViewLoadedIfNeed() {
		try {
			JSONObject info = new JSONObject();
			info.put("version", AppInfo.version);
			info.put("platform", "2");
			info.put("extSouceID", "");
			info.put("osVersion", "Android_".concat(String.valueOf(Build.VERSION.SDK_INT)));
			callBackToH5("web_view_finished_load", info);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	private void clearLocalH5CacheIfNeed() {
		// Acts only before the first page has finished (onPageFinished calls it before setting the
		// flag) and only when the logout flag is set; the page's __writeLocalStorage empties
		// USERINFO, and clearing the flag makes this happen once.
		if (!isFinishedLoadWebPage && H5UpdateDao.isUsedToLogout()) {
			executeJS("__writeLocalStorage('USERINFO','');");
			H5UpdateDao.setUsedToLogout(false);
		}
	}
	
	protected void initWebView() {
		// Cross-origin access from file URLs is switched off on API 16 and above, where these
		// setters exist.
		if (Build.VERSION.SDK_INT >= 16) {
			mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		// Plugins must be attached before the loadUrl at the end of this method so the first
		// page's scripts can reach them.
		this.addPlugins();
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(true);

		LogUtil.d("mWebView.getSettings().getUserAgentString():"
				+ mWebView.getSettings().getUserAgentString());
		// Appends a fixed marker and AppInfo.version to the default user agent string.
		mWebView.getSettings().setUserAgentString(
				mWebView.getSettings().getUserAgentString()
						+ "CtripWireless_"
						+ AppInfo.version);

		if (Build.VERSION.SDK_INT >= 11)
			mWebView.getSettings().setAllowContentAccess(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);

		// 设置数据库路径
		String databasePath = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		mWebView.getSettings().setDatabasePath(databasePath);

		mWebView.getSettings().setUseWideViewPort(false);

		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebView.getSettings().setAppCacheEnabled(true);
		String appCachePath = getApplicationContext().getDir("webview",
				Context.MODE_PRIVATE).getPath()
				+ "/Cache";
		LogUtil.d("cookie-------cachePath--->" + appCachePath);
		mWebView.getSettings().setAppCachePath(appCachePath);
		mWebView.getSettings().setDatabaseEnabled(true);
		// createInstance has to come before CookieSyncManager.getInstance, which throws if no
		// instance exists.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieSyncManager.getInstance().sync();

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				// Appends the line number and source id to the console text and forwards it to
				// writeLog; returning super keeps the default console handling.
				String msg = consoleMessage.message();
				int line = consoleMessage.lineNumber();
				String sourceID = consoleMessage.sourceId();
				msg += "行号: " + line + ", sourceID: " + sourceID;
				writeLog(msg);
				return super.onConsoleMessage(consoleMessage);
			}
		});

		mWebView.setWebViewClient(getWebClient());

		// Initial load; the retry loop set up in onLoadFinished repeats this call until the first
		// page finishes.
		loadURLWithCustomHeaderIfCan(loadURL);
	}

	/**
	 * 子类可重写
	 */
	public boolean shouldOverrideUrlLoadingForSubClass(String url) {
		return false;
	}

	/**
	 * 子类可重写
	 */
	public void onReceivedErrorForSubClass(String failingUrl, int errorCode) {

	}

	/**
	 * 子类可重写
	 */
	public void onPageFinishedForSubClass(WebView view, String url) {

	}

	/**
	 * @return 是否是iwan内部的跳转
	 */
	private boolean isJumpByIwanUrl(String url) {
		// The URL is decoded before parsing, so an encoded link is recognised too. Only scheme
		// "iwan" with host "wireless" matches; such a link has its H5Dispatcher.WEBAPP_SCHEME
		// prefix replaced by the web app root and is loaded in this WebView, and true tells the
		// caller the navigation is handled.
		Uri data = Uri.parse(Uri.decode(url));
		boolean isByScheme = false;
		if (null != data) {
			isByScheme = data.getScheme().equals("iwan")
					&& data.getHost().equals("wireless");
			if (isByScheme) {
				String convertedUrl = data.toString().replace(
						H5Dispatcher.WEBAPP_SCHEME,
						WebAppPaths.getWebAppRootUrl());
				

				LogUtil.d("isJumpByIwanUrl-->" + convertedUrl);
				loadURLWithCustomHeaderIfCan(convertedUrl);
			}
		}
		return isByScheme;
	}

	private WebViewClient getWebClient() {
		return new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				writeLog("加载URL :" + url);
				// Evaluated in order with short-circuiting: iwan links, then UrlJumper, then the
				// subclass hook; the first to return true consumes the navigation and the later
				// ones are not called. If none does, the default handling lets the WebView load
				// the URL itself.
				boolean shouldClient = isJumpByIwanUrl(url)
						|| UrlJumper.openUrl(url)
						|| shouldOverrideUrlLoadingForSubClass(url);
				if (!shouldClient) {
					return super.shouldOverrideUrlLoading(view, url);
				} else {
					return true;
				}

			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 证书校验失败时不继续加载
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				writeLog("页面开始加载: " + url);
				umLog(url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				String localTemp = "加载失败 :"
						+ failingUrl + "\n原因 :"
						+ description;
				writeLog(localTemp);
				// Trace: a failure on "list.html#detail" reloads "list.html" and stores "detail",
				// which onPageFinished assigns to window.location.hash once the reload completes.
				// A URL without a fragment is only logged and passed to the subclass hook.
				if (failingUrl.contains("#")) {// url分行,拆分需要重新指定的url_hash后续进行重新刷新
					String urlSplit[] = failingUrl.split("#");
					if (null != urlSplit && urlSplit.length > 1) {
						loadURLWithCustomHeaderIfCan(urlSplit[0]);
						needReloadURL = urlSplit[1];
					}

				}
				
				onReceivedErrorForSubClass(failingUrl, errorCode);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Order matters: clearLocalH5CacheIfNeed must run before the flag is set, because
				// it only acts while the flag is still false.
				callbackForWebViewLoadedIfNeed();
				clearLocalH5CacheIfNeed();
				isFinishedLoadWebPage = true;
				writeLog("页面加载完成: " + url);

				// Reapplies the fragment split off in onReceivedError, then empties it so later
				// loads do not reapply it.
				if (!StringUtil.emptyOrNull(needReloadURL)) {
					executeJS("window.location.hash='" + needReloadURL + "'");
					needReloadURL = "";
				}
				// Forward and back become clickable only when the WebView history allows that
				// direction; this is also where the disabling done in onClick is undone.
				if (goNext != null) {
					if (null != mWebView && !mWebView.canGoForward()) {
						goNext.setClickable(false);
					} else
						goNext.setClickable(true);
				}

				if (goPre != null) {
					if (null != mWebView && !mWebView.canGoBack()) {
						goPre.setClickable(false);
					} else
						goPre.setClickable(true);
				}
				String testcookie = CookieManager.getInstance().getCookie(url);
				LogUtil.d("cookie----------------->" + testcookie);

				onPageFinishedForSubClass(view, url);
			}
		};
	}

	/**
	 * 友盟统计h5页面
	 */
	private void umLog(String url) {
		// Reduces the URL to a page name relative to the web app root. With "?" and "&" the cut is
		// at the first "&", with "?" alone at the "?", otherwise at the end:
		// root+"shop/index.html#list?id=5&t=2" gives "shop/index.html#list?id=5", then
		// "shop_list_id=5", while root+"shop/index.html#list?id=5" gives "shop_list". Any
		// exception, such as a URL shorter than the root, is swallowed and nothing further is
		// done.
		try {
			String rootUrl = WebAppPaths.getWebAppRootUrl();
			int ends=-1;
			if(url.contains("?"))
			{
				if(url.contains("&"))
				{
					ends=url.indexOf("&");
				}
				else
				{
					ends=url.indexOf("?");
				}
			}
			else
			{
				ends=url.length();
			}
			url=url.substring(rootUrl.length(), ends);
			LogUtil.d("umLog------------------url1--->" + url);
			url=url.replace("/index.html#", "_").replace("?", "_");
			LogUtil.d("umLog------------------url2--->" + url);
			com.umeng.analytics.b.b(H5Container.this, url);
		} catch (Exception e) {
		}
	}

	private void addPlugins() {
		// 底层数据交换处理
		h5UtilPlugin = new H5UtilPlugin(this);
		// 导航条管理
		h5NavBarPlugin = new H5NavBarPlugin(this);
		// 支付结算管理
		h5PayPlugin = new H5PayPlugin(this);
		// 数据加密
		H5EncryptPlugin h5EncryptPlugin = new H5EncryptPlugin(this);
		// 地图地理位置信息
		H5LocatePlugin h5LocatePlugin = new H5LocatePlugin(this);
		// 个人帐号数据获取
		H5UserPlugin h5UserPlugin = new H5UserPlugin(this);
		// 管道通信处理
		H5PipePlugin h5PipePlugin = new H5PipePlugin(this);
		// 文件处理
		H5FilePlugin h5FilePlugin = new H5FilePlugin(this);
		// 球场业务
		H5GolfPlugin h5GolfPlugin = new H5GolfPlugin(this);
		// 本地任意类型业务
		h5BusinessPlugin = new H5BusinessPlugin(this);

		// 添加对象给js处理
		mWebView.addJavascriptInterface(h5UtilPlugin, H5UtilPlugin.TAG);
		mWebView.addJavascriptInterface(h5NavBarPlugin, H5NavBarPlugin.TAG);
		mWebView.addJavascriptInterface(h5PayPlugin, H5PayPlugin.TAG);
		mWebView.addJavascriptInterface(h5EncryptPlugin, H5EncryptPlugin.TAG);
		mWebView.addJavascriptInterface(h5LocatePlugin, H5LocatePlugin.TAG);
		mWebView.addJavascriptInterface(h5UserPlugin, H5UserPlugin.TAG);
		mWebView.addJavascriptInterface(h5PipePlugin, H5PipePlugin.TAG);
		// The file and business plugins are registered under literal names rather than a TAG
		// constant, so page scripts must use exactly these names.
		mWebView.addJavascriptInterface(h5FilePlugin, "File_a");
		mWebView.addJavascriptInterface(h5GolfPlugin, H5GolfPlugin.TAG);
		mWebView.addJavascriptInterface(h5BusinessPlugin, "Business_a");

		// 托管对象处理
		pluginList.add(h5UtilPlugin);
		// All ten plugins are added in registration order, for clearing in finish.
		pluginList.add(h5NavBarPlugin);
		pluginList.add(h5PayPlugin);
		pluginList.add(h5EncryptPlugin);
		pluginList.add(h5LocatePlugin);
		pluginList.add(h5UserPlugin);
		pluginList.add(h5PipePlugin);
		pluginList.add(h5FilePlugin);
		pluginList.add(h5GolfPlugin);
		pluginList.add(h5BusinessPlugin);
	}

	public void loadURLWithCustomHeaderIfCan(String url) {
		// The mClientID header is added only when a client id is cached; otherwise a null header
		// map is passed. Below API 8 (FROYO) there is no header overload of loadUrl, so no header
		// is sent.
		HashMap<String, String> extraHeadersMap = null;
		String id = BusinessController.getAttribute(CacheKeyEnum.client_id);
		if (!StringUtil.emptyOrNull(id)) {
			extraHeadersMap = new HashMap<String, String>();
			extraHeadersMap.put("mClientID", id);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mWebView.loadUrl(url, extraHeadersMap);
		} else {
			mWebView.loadUrl(url);
		}
	}

	/**
	 * h5页面中需要调用h5导出的JS函数，可以使用这种方式
	 */
	private void executeJS(final String jsString) {
		// Null or empty scripts are ignored; callBackToH5 relies on this when encoding fails and
		// its script stays null.
		if (jsString == null || jsString.length() == 0) {
			return;
		}
		// WebView methods must be called on the UI thread, so the script is posted there and this
		// method can be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl("javascript:" + jsString);
				writeLog("执行js：" + Uri.decode(jsString));
			}
		});
	}

	/**
	 * back in h5 page
	 */
	public boolean callH5ToPageBack() {
		boolean success = false;
		if (h5UtilPlugin != null) {
			// Sends a "back" tag with an empty param to __bridge_callback synchronously through
			// h5UtilPlugin. Only a result of "true" (any case) counts as handled; null or other
			// text gives false, so callers fall back to WebView history or finish.
			String jsString = "__bridge_callback(\""
					+ Uri.encode("{\"tagname\":\"back\",\"param\":\"\"}")
					+ "\")";
			String result = h5UtilPlugin.syncExcuteJS(jsString);
			success = Boolean.parseBoolean(result);
		}
		return success;
	}

	/**
	 * 使用JS的方式调用
	 */
	public void callBackToH5(String tagName, JSONObject param) {
		if (tagName == null || tagName.length() == 0) {
			return;
		}
		HashMap<String, Object> responseMap = new HashMap<String, Object>();
		responseMap.put("tagname", tagName);
		responseMap.put("param", param);
		JSONObject json = new JSONObject(responseMap);
		String result = json.toString();
		String jsString = null;
		try {
			// URLEncoder uses form encoding and turns spaces into "+", while real plus signs
			// already become "%2B", so the replace only changes spaces: a tag "a b" arrives as
			// "a%20b". Quotes are encoded as well, so the result can sit inside the single-quoted
			// JS literal.
			result = URLEncoder.encode(result, "UTF-8");
			if (!StringUtil.emptyOrNull(result)) {
				result = result.replace("+", "%20");
			}
			jsString = "__bridge_callback('" + result + "');";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		executeJS(jsString);
	}

	/**
	 * iwan 使用JS的方式调用
	 */
	public void callBackToIwanH5(String tagName, JSONObject param) {
		if (tagName == null || tagName.length() == 0) {
			return;
		}
		HashMap<String, Object> responseMap = new HashMap<String, Object>();
		responseMap.put("tagname", tagName);
		responseMap.put("param", param);
		JSONObject json = new JSONObject(responseMap);
		String result = json.toString();
		String jsString = null;
		try {
			result = URLEncoder.encode(result, "UTF-8");
			if (!StringUtil.emptyOrNull(result)) {
				result = result.replace("+", "%20");
			}
			jsString = "__iwan_bridge_callback('" + result + "');";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		executeJS(jsString);
	}

	@Override
	public void finish() {
		super.finish();
		
		// Unregistering throws when the receiver was never registered, for example when onCreate
		// finishes early for an external link; the exception is ignored so plugin cleanup still
		// runs.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}
		

		if (pluginList != null) {
			for (int i = 0; i < pluginList.size(); i++) {
				pluginList.get(i).clear();
			}
		}
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		 // Code 7 reloads the page; the login code reports success only for RESULT_OK and drops
		 // the result when no memberLoginInterface is set; the contacts request passes the picked
		 // Uri or null; every other code is forwarded to h5BusinessPlugin.
		 if (requestCode == 7) {
			mWebView.reload();
		//登录返回
		} else if (requestCode == 16385) {
			if (resultCode == Activity.RESULT_OK) {
				if (memberLoginInterface != null) {
					memberLoginInterface.finishedMemberLogin(true);
				}
			} else {
				if (memberLoginInterface != null) {
					memberLoginInterface.finishedMemberLogin(false);
				}
			}
		} else if (requestCode == REQUEST_CODE_obtain_contacts) {
			if (h5BusinessPlugin != null) {
				if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
					h5BusinessPlugin.callbackAddressToHybrid(data.getData());
				else
					h5BusinessPlugin.callbackAddressToHybrid(null);
			}
		} else {
			if (h5BusinessPlugin != null)
				h5BusinessPlugin.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onClick(View v) {
		// The left button follows the same steps as the back key in onKeyDown.
		if (v == mLeftBtn) {
			if (isUseH5Back) {
				boolean success = callH5ToPageBack();
				if (!success) {
					if (mWebView != null && mWebView.canGoBack()) {
						mWebView.goBack();
					} else {
						finish();
					}
				}
			} else {
				finish();
			}
		} else if (v == goNext) {
			if (mWebView != null && mWebView.canGoForward()) {
				mWebView.goForward();
			}

			// After moving, the button is disabled once no further step is possible;
			// onPageFinished makes it clickable again.
			if (mWebView != null && !mWebView.canGoForward()
					&& goNext != null) {
				goNext.setClickable(false);
			}
		} else if (v == goPre) {
			if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
			}

			if (mWebView != null && !mWebView.canGoBack()
					&& goPre != null) {
				goPre.setClickable(false);
			}
		} else if (v == reFresh) {
			if (mWebView != null) {
				mWebView.reload();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is handled here and always consumed; repeats
		// from a held key go to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {// 控制返回键是否失效
			if (isUseH5Back) {
				boolean success = callH5ToPageBack();
				LogUtil.d("h5container,onkeydown, success:" + success);
				if (!success) {
					if (mWebView != null && mWebView.canGoBack()) {
						mWebView.goBack();
					} else {
						finish();
					}
				}
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public Loader<Object> onCreateLoader(int id, Bundle bundle) {
		// The background work only unzips downloaded packages and returns null; onLoadFinished
		// ignores the data.
		return new BackgroundTask<Object>(this) {
			@Override
			public Object doInBackground(int id) {
				H5PackageUpdater.getInstance().unzipDownloadedPackages();
				return null;
			}

		};
	}

	// Reloads the page on an UPDATEWEBVIEW broadcast; registered in onLoadFinished and
	// unregistered in finish.
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			mWebView.reload();
		}
	};
	@Override
	public void onLoadFinished(Loader<Object> loader, Object data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				initWebView();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(UPDATEWEBVIEW);
				// Unregisters first so a repeated onLoadFinished cannot register twice; the first
				// unregister throws because nothing is registered yet, and that is ignored.
				try {
					unregisterReceiver(broadcastReceiver);
				} catch (Exception e) {
				}
				try {
					registerReceiver(broadcastReceiver, intentFilter);
				} catch (Exception e) {
				}
				
			}
		});

		// 页面未加载完成时每3秒重新加载一次
		runlable = new Runnable() {
			@Override
			public void run() {
				// Each run re-posts itself only while no page has finished, so the chain stops at
				// the first run after onPageFinished sets the flag; the first run comes 3000 ms
				// after this post, after the initial load posted above.
				if (!isFinishedLoadWebPage) {
					loadURLWithCustomHeaderIfCan(loadURL);
					handler.postDelayed(runlable, 3000);
				}
			}
		};
		handler.postDelayed(runlable, 3000);

	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {
	}

	@Override
	protected String getFragmentTag() {
		return "H5Container";
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		if (!StringUtil.emptyOrNull(tag)) {
			// Only these three dialog tags are forwarded to h5UtilPlugin; any other tag is
			// ignored.
			if (tag.equalsIgnoreCase("update_version_dialog")
					|| tag.equalsIgnoreCase("H5UtilPlugin_go_weixin")
					|| tag.equalsIgnoreCase("H5UtilPlugin_NetWork_Unconnect")) {
				h5UtilPlugin.onPositiveBtnClick(tag);
			}
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		if (!StringUtil.emptyOrNull(tag)) {
			// Only the go_weixin dialog has a negative action passed on.
			if (tag.equalsIgnoreCase("H5UtilPlugin_go_weixin")) {
				h5UtilPlugin.onNegtiveBtnClick(tag);
			}
		}
	}

	public void navigationAction(View v) {
		// Phone buttons dial the service number, the home button calls goHome(0), and text buttons
		// send their stored tag; an empty tag is dropped by callBackToH5.
		if (v == mRightButton1) {
			PhoneDialer.dial(ServicePhone.getServicePhone(),true,this);
		} else if (v == mRightButton2) {
			callBackToH5(strTxtBtnCmd, null);
		} else if (v == mHomeBtn) {
			goHome(0);
		} else if (v == mCallBtn) {
			PhoneDialer.dial(ServicePhone.getServicePhone(),true,this);
		} else if (v == mRightTxtBtn) {
			callBackToH5(strTxtBtnCmd, null);
		} else if (v == mRightText2) {
			callBackToH5(strTxtBtnCmd, null);
		} else if (v == mRightText1) {
			callBackToH5(strTxtBtnCmd_2, null);
		}
	}

	@Override
	public void thirdPaySuccess(int paychannel) {
		// On success the page at root plus the pay plugin's success path is loaded; on failure the
		// current page is only reloaded.
		loadURLWithCustomHeaderIfCan(WebAppPaths.getWebAppRootUrl()+h5PayPlugin.getPaySuccessURL());
	}

	@Override
	public void thirdPayFail(int paychannel) {
		mWebView.reload();
	}

	@Override
	protected String getActionPrefix()
	{
		return "HOG11";
	}

	
	@Override
	public void onReq(BaseReq req) {
		LogUtil.d("weixin--h5->onReq-->"+req.toString());
		
	}

	@Override
	public void onResp(BaseResp resp) {
		
		LogUtil.d("weixin--h5->onResp-->"+resp.errCode);
		// errCode 0 is logged as a share success; any other code is only logged above.
		switch (resp.errCode) {
			case 0:
				LogUtil.d("weixin--->shareSuccess");
				break;
	
			default:
				break;
		}
	}
	
	@Override
	protected void onResume() {
		com.umeng.analytics.b.a(mUmPageId);
		super.onResume();
		LogUtil.d("umengpush,h5container,onResume-----");
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		LogUtil.d("umengpush,h5container,onAttachedToWindow-----");
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		LogUtil.d("umengpush,h5container,onWindowFocusChanged-----"+hasFocus);
		// Gaining focus clears the pending push URL held by BaseApplication.
		if (hasFocus) {
			BaseApplication.getInstance().setPushUrl("");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.d("umengpush,h5container,onDestroy-----");
	}
	@Override
	protected void onPause() {
		com.umeng.analytics.b.b(mUmPageId);
		super.onPause();
	}
	
	
	private String mBusinessTagName;
	private JSONObject mBusinessJsonObject;
	// Stores a tag and data so a later businessCallBackToH5 can send them through callBackToH5; if
	// nothing was stored, the null tag makes that call do nothing.
	public void setBusinessInfo(String tagName,JSONObject jsonObject){
		mBusinessTagName = tagName;
		mBusinessJsonObject = jsonObject;
	}
	public void businessCallBackToH5(){
		callBackToH5(mBusinessTagName, mBusinessJsonObject);
	}
	
	// Set from outside this class; onActivityResult reports the login outcome to it when it is not
	// null.
	public MemberLoginCallback memberLoginInterface;
	/** 登录结束后，将结果反馈给H5 **/
	public interface MemberLoginCallback {
		void finishedMemberLogin(boolean isSuccess);
	}
	// Read from the USERINFO_EDIT extra in initViews, default true.
	public boolean isUserInfoEditNormal() {
		return isUserInfoEditNormal;
	}
	public void setUserInfoEditNormal(boolean isUserInfoEditNormal) {
		this.isUserInfoEditNormal = isUserInfoEditNormal;
	}

}
