/*
 * Shows a help page in a WebView under a title bar, taking the page address and title from intent
 * extras and falling back to a shared default address and a string resource. onCreate wires a
 * chrome client that drives the progress bar and a view client that turns tel: links into dial
 * intents, then loads the page. If the network check fails at start, a dialog offers a service
 * call, and its button callbacks match that dialog by tag. The back key and the left title button
 * walk WebView history before closing the activity.
 */
package com.ctrip.fun.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.NetworkStateChecker;
import ctrip.business.util.StringUtil;

public class FAQListActivity extends CtripBaseActivity implements
		ButtonClickListener {
	private ProgressBar progressBar;
	private WebView webView;
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_TITLE = "title";
	/**
	 * Static, so every instance shares it: onCreate overwrites it from the extra and onStop
	 * restores the default, so a later launch without an extra gets the default page, not the last
	 * one shown.
	 */
	public static String currentUrl = "http://m.example/html5/market/help.html";
	/**
	 * Tag given to the offline dialog; onPositiveBtnClick and onNegtiveBtnClick compare against it
	 * ignoring case, so they act only for this dialog.
	 */
	private final static String NETWORK_UNCONNECT_TAG = "FAQListActivity_NetWork_Unconnect";
	private String titleText = "";

	@SuppressWarnings("ResourceType")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_moreinfo_faqlist);
		if (getIntent() != null) {
			String urlString = getIntent().getStringExtra(EXTRA_URL);
			String titleString = getIntent().getStringExtra(EXTRA_TITLE);
			// A missing or empty extra keeps whatever currentUrl holds at that moment.
			if (!StringUtil.emptyOrNull(urlString)) {
				currentUrl = urlString;
			}
			if(!StringUtil.emptyOrNull(titleString)){
				titleText = titleString ;
			}else{
				// If resources are unavailable, titleText stays empty and the title shows nothing.
				if (getResources()!=null) {
					titleText = getResources().getString(R.string.myctrip_common_question);
				}
			}
		}
		View titleView = findViewById(R.id.faq_titleview);
		TextView titletextView = (TextView) titleView.findViewById(R.id.common_titleview_text);
		titletextView.setText(titleText);
		titleView.findViewById(R.id.common_titleview_btn_right2).setOnClickListener(titleClickListener);
		titleView.findViewById(R.id.common_titleview_btn_left).setOnClickListener(titleClickListener);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.faq_webview);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		WebViewClient webViewClient = new TelLinkWebViewClient();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new ProgressChromeClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		// The load starts even when offline; the dialog below is shown on top of it.
		webView.loadUrl(currentUrl);
		
		if(!NetworkStateChecker.checkNetworkState()){
			CtripDialogExchangeModelBuilder  builder = new  CtripDialogExchangeModelBuilder (CtripDialogType.EXCUTE,NETWORK_UNCONNECT_TAG);
			builder.setDialogTitle(getResources().getString(R.string.commom_error_net_unconnect_title)).
					 setNegativeText(getResources( ).getString(R.string.yes_i_konw)).
					 setPostiveText(getResources( ).getString(R.string.myctrip_make_call)).
					 setDialogContext(getResources( ).getString(R.string.commom_error_net_unconnect)).
					 setBackable(false).setSpaceable(false);
			// Without a fragment manager no dialog appears and the page stays as loaded.
			if(getSupportFragmentManager()!=null){
				DialogManager.showDialog(getSupportFragmentManager(), builder.creat(), null, this);
			}
		}

	}
	
	
	
	@Override
	protected void onStop() {
		currentUrl = "http://m.example/html5/market/help.html";
		super.onStop();
	}



	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			// Hidden only at exactly 100, so a load that stops earlier leaves the bar visible.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	private class TelLinkWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The dial intent starts only if some activity can handle it, otherwise the tap is
			// ignored; in both cases the tel: link is never loaded in the WebView.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				if (DeviceUtil.isIntentAvailable(FAQListActivity.this, intent)) {
					startActivity(intent);
				}
			}else{
				webView.loadUrl(url);
			}
			// Returning true tells WebView the URL was handled here, so other links stay inside
			// this WebView instead of an external browser.
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		if(!StringUtil.emptyOrNull(tag)){
			if (tag.equalsIgnoreCase(NETWORK_UNCONNECT_TAG)) {
				// Dials the service number, then closes the page, since nothing can load offline.
				PhoneDialer.dial(ServicePhone.getServicePhone(), true, this);
				this.finishCurrentActivity();
			} 
		}
		
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		if(!StringUtil.emptyOrNull(tag)){
			if (tag.equalsIgnoreCase(NETWORK_UNCONNECT_TAG)) {
			    this.finishCurrentActivity();
			} 
		}
		
	}
	
	private OnClickListener titleClickListener = new  OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Taps in quick succession are dropped, so one burst cannot pop history twice.
			if(UiUtil.isRapidClick()){
				return;
			}
			switch (v.getId()) {
			case R.id.common_titleview_btn_left:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finishCurrentActivity();
				}
				break;
			case R.id.common_titleview_btn_right2:
				goHome(0);
			default:
				break;
			}
			
		}
	};
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Consumed here so the back key steps through page history first; only with no history
		// left does the base class handle it.
		if (KeyEvent.KEYCODE_BACK == keyCode   && webView.canGoBack()) {
			webView.goBack();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
		
	}



	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Returning true keeps the options menu displayable whatever the base class returned.
		return true;
	}
}
