/*
 * A WebView screen that loads the URL from EXTRA_ALIPAY_WEB with JavaScript on and gives the same
 * URL to PayWebViewClient. That client reports back through onPayResult, which sets the activity
 * result and closes the screen.
 */
package com.ctrip.fun.pay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ctrip.fun.activity.CtripBaseActivity;

/**
 * 支付宝网页支付：打开 EXTRA_ALIPAY_WEB 的支付页，支付结果页的 result=success 算已支付（RESULT_OK），
 * 其余结果或返回键都算未支付。
 */
public class OtherPayActivity extends CtripBaseActivity implements PayWebViewClient.PayResultListener {

	public static final String EXTRA_ALIPAY_WEB = "EXTRA_ALIPAY_WEB";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that leaving by back, or any exit before onPayResult, reports not paid.
		setResult(Activity.RESULT_CANCELED);
		String url = getIntent().getStringExtra(EXTRA_ALIPAY_WEB);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		PayWebViewClient client = new PayWebViewClient();
		client.setUrl(url);
		client.setResultListener(this);
		webView.setWebViewClient(client);
		setContentView(webView);
		webView.loadUrl(url);
	}

	@Override
	public void onPayResult(String pay, String result) {
		// Case is ignored, and a null result compares false, so it counts as not paid.
		setResult("success".equalsIgnoreCase(result) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
		finish();
	}
}
