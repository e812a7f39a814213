/*
 * Shows a web page in a WebView, opened with a URL and a title passed as intent extras. onCreate
 * reads the extras, shifts the page below the title bar when a title is given, enables JavaScript
 * and DOM storage, and loads the URL held in the static currentUrl. Without a network it also
 * shows a dialog whose buttons come back through onPositiveBtnClick and onNegtiveBtnClick, matched
 * by NETWORK_UNCONNECT_TAG. The back key walks the web history before leaving, and the chrome
 * client drives the progress bar.
 */
package com.ctrip.fun.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.R;

import ctrip.business.util.LogUtil;
import ctrip.business.util.NetworkStateChecker;
import ctrip.business.util.StringUtil;

public class H5UserActivity extends CtripBaseActivity  implements ButtonClickListener{

	public static final String EXTRA_URL="url";
	public static final String EXTRA_TITLE="title";
	private static final String NETWORK_UNCONNECT_TAG = "H5UserActivity_NetWork_Unconnect";
	/**
	 * Static, so it outlives the activity; it is only replaced by a non-empty URL extra, so an
	 * empty extra loads the last URL opened.
	 */
	public static String currentUrl;
	private WebView webView;
	private String pageTitle="";
	private ProgressBar progressBar;

	/**
	 * Packs the URL and title into the extras that onCreate reads back under EXTRA_URL and
	 * EXTRA_TITLE.
	 */
	public static void start(Activity act,String url,String title){
		Intent intent = new Intent();
		intent.putExtra(EXTRA_URL,url);
		intent.putExtra(EXTRA_TITLE,title);
		intent.setClass(act, H5UserActivity.class);
		act.startActivity(intent);
	}
	public static void start(Context context,String url,String title){
		Intent intent = new Intent();
		intent.putExtra(EXTRA_URL,url);
		intent.putExtra(EXTRA_TITLE,title);
		intent.setClass(context, H5UserActivity.class);
		context.startActivity(intent);
	}
	@Override
	public void onPositiveBtnClick(String dtag) {
		if (StringUtil.emptyOrNull(dtag))
			return;
		// On the no-network dialog, the positive button dials the service phone and then closes
		// this screen; dialogs with other tags are ignored here.
		if (dtag.equalsIgnoreCase(NETWORK_UNCONNECT_TAG)) {
			PhoneDialer.dial(ServicePhone.getServicePhone(), true, H5UserActivity.this);
			finishCurrentActivity();
		}
	}

	@Override
	public void onNegtiveBtnClick(String dtag) {
		if (StringUtil.emptyOrNull(dtag))
			return;
		if (dtag.equalsIgnoreCase(NETWORK_UNCONNECT_TAG)) {
			finishCurrentActivity();

		}
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_introduce);
		View webViewLayout = findViewById(R.id.webView_layout);
		View title = findViewById(R.id.title);
		if (getIntent() != null) {
			String url=getIntent().getStringExtra(EXTRA_URL);
			pageTitle=getIntent().getStringExtra(EXTRA_TITLE);
			if(!StringUtil.emptyOrNull(url))
				currentUrl=url;
			// The title is passed as the parameter named url: an empty title gives the title bar a
			// half-dark background, and a non-empty one adds a top margin to the web layout equal
			// to the navigation height.
			applyTitleLayout(pageTitle, webViewLayout, title);
		}

		LogUtil.d("h5userActivity--height:"+getResources().getDimensionPixelSize(R.dimen.golf_navigation_height_2));
	    TextView titleLabel=(TextView)title.findViewById(R.id.common_titleview_text);
		titleLabel.setText(pageTitle);
		View backBtn = title.findViewById(R.id.common_titleview_btn_right2);
		backBtn.setOnClickListener(backClickListener);
		View leftBtn = title.findViewById(R.id.common_titleview_btn_left);
		leftBtn.setOnClickListener(backClickListener);
		// Both buttons share backClickListener, but only the left one stays visible, so the
		// go-home branch needs right2 to be shown first.
		backBtn.setVisibility(View.GONE);
		title.findViewById(R.id.common_titleview_btn_right1).setVisibility(
				View.GONE);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		webView=(WebView)findViewById(R.id.user_intro_webview);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);// 支持js
		webView.setWebViewClient(createWebViewClient());
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDomStorageEnabled(true);
		LogUtil.d("mRedirectUrl--------->"+currentUrl);
		// Loading starts before the network check, so the dialog, if any, appears over the load
		// attempt.
		webView.loadUrl(currentUrl);


		if (!NetworkStateChecker.checkNetworkState()) {
			CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, NETWORK_UNCONNECT_TAG);
			builder.setDialogTitle(
					getResources().getString(
							R.string.commom_error_net_unconnect_title))
					.setNegativeText(
							getResources().getString(R.string.yes_i_konw))
					.setPostiveText(
							getResources().getString(
									R.string.myctrip_make_call))
					.setDialogContext(
							getResources().getString(
									R.string.commom_error_net_unconnect))
					.setBackable(false).setSpaceable(false);
			if (getSupportFragmentManager() != null)
				DialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(),
						null, this);
		}
	}
	private void applyTitleLayout(String url, View webViewLayout, View title) {
		if (StringUtil.emptyOrNull(url)) {
			title.setBackgroundResource(R.drawable.half_dark_bg_drawable);
		} else {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webViewLayout.getLayoutParams();
			params.topMargin = (int)getResources().getDimensionPixelSize(R.dimen.golf_navigation_height_2);
			webViewLayout.setLayoutParams(params);
		}
	}
	 @Override
	 public boolean onKeyDown(int keyCoder, KeyEvent event) {
	      //点击返回键时看webWiew是否可回退 实现回退
	         boolean isKey=false;
	         // A back press with web history available goes back one page and consumes the key;
	         // otherwise the activity's default handling runs.
	         if (KeyEvent.KEYCODE_BACK == keyCoder && webView.canGoBack()) {
	                 webView.goBack();
	                 isKey=true;
	         }else{
	             isKey= super.onKeyDown(keyCoder, event);
	         }
	         return  isKey;
	     }
	 private View.OnClickListener backClickListener=new View.OnClickListener() {
		 @Override
		 public void onClick(View view) {
			 if (UiUtil.isRapidClick()) {
				 return;
			 }
			 switch (view.getId()) {
				 case R.id.common_titleview_btn_right2:
					goHome(0);
					break;
				case R.id.common_titleview_btn_left:
					 finishCurrentActivity();
					 break;

			 default:
				 break;
			 }
			}
	 };
	 private WebViewClient createWebViewClient() {
		 return new WebViewClient() {
	   
			 @Override
			 public boolean shouldOverrideUrlLoading(WebView view, String url) {
				 LogUtil.d("加载URL :" + url);
	   
				 // Returning the superclass result leaves every link inside this WebView; the
				 // override only logs the URL.
				 return super.shouldOverrideUrlLoading(view, url);
			 }

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				 LogUtil.d("SSL错误: " + error.toString());
			}
		   
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
	   
				 LogUtil.d("页面开始加载: " + url);
			}
	   
			@Override
			public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {

				 LogUtil.d("加载失败 :" + failingUrl + "\n原因 :" + description);

				 super.onReceivedError(view, errorCode, description, failingUrl);
			}
	   
			@Override
			public void onPageFinished(WebView view, String url) {
				 LogUtil.d("页面加载完成: " + url);

			}
		 };
	 }
	 private class ProgressChromeClient extends WebChromeClient {
	   
		 @Override
		 public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100; the bar is hidden at 100 and nothing in this class
			// shows it again, so later navigations show no bar.
			progressBar.setProgress(newProgress);
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		 }
	   
		 @Override
		 public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			 String message = consoleMessage.message();
			 int lineNum = consoleMessage.lineNumber();
			 String sourceID = consoleMessage.sourceId();
			 // Page console output is written to the debug log with its line number and source.
			 LogUtil.d(message + "行号: " + lineNum + ", sourceID: " + sourceID);

			 return super.onConsoleMessage(consoleMessage);
		 }
	   
	 }
}
