/*
 * Watches a payment page in a WebView and reports its outcome. When a loaded resource or a
 * navigation URL starts with a PayResult.aspx prefix, getQueryParam pulls out its "result" value,
 * and that value goes with the full URL to the PayResultListener set through setResultListener.
 * onLoadResource matches only the production host. shouldOverrideUrlLoading first offers the URL
 * to UrlJumper, then picks the test or production host from NetworkConfig.testEnv. Results that
 * arrive while no listener is set are dropped.
 */
package com.ctrip.fun.pay;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ctrip.fun.util.UrlJumper;

import ctrip.business.controller.NetworkConfig;

import ctrip.business.util.LogUtil;

public class PayWebViewClient extends WebViewClient {
	private String url;
	/**
	 * Starts true and is cleared by the first onReceivedError; nothing sets it back, so it stays
	 * false for the life of this client, as do the two flags below.
	 */
	private boolean noError = true;
	/** SSL验证 */
	private boolean noSslError = true;
	/** 页面加载完毕 */
	private boolean pendingPageFinish = true;
	/** 支付结果接口 */
	private PayResultListener resultListener;
	private boolean enabled = false;

	@Override
	public void onLoadResource(WebView view, String url) {
		// 支付回调
		super.onLoadResource(view, url);
		LogUtil.d("PayWebViewClient==" + url);
		// Checked against the production prefix only, whatever NetworkConfig.testEnv says; the
		// success and failure pages pass nothing on.
		if (url.startsWith("https://secure.pay.example/wapSecurity/PaySuccess.aspx")) {
			// nothing to do
		} else if (url.startsWith("https://secure.pay.example/wapSecurity/PayFail.aspx")) {
			// nothing to do
		} else if (url.startsWith("https://secure.pay.example/wapSecurity/PayResult.aspx")) {
			if (resultListener != null)
				resultListener.onPayResult(url, getQueryParam(url, "result"));
		}

	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtil.d("PayWebViewClient==" + failingUrl);
		if (noError) {
			noError = false;
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
		if (noSslError) {
			noSslError = false;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (pendingPageFinish) {
			pendingPageFinish = false;
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 返回true表示由此程序处理；false为默认处理
		boolean res = false;
		// When UrlJumper handles the URL, returning true stops the WebView from loading it, and
		// the payment result checks are skipped.
		if (UrlJumper.openUrl(url)) {
			res = true;
		} else {
			if (NetworkConfig.testEnv) {
				// 支付回调测试环境
				if (url.startsWith("https://wapsecuretest.pay.example/wapSecurity/PaySuccess.aspx")) {
					// nothing to do
				} else if (url.startsWith("https://wapsecuretest.pay.example/wapSecurity/PayFail.aspx")) {
					// nothing to do
				} else if (url.startsWith("https://wapsecuretest.pay.example/wapSecurity/PayResult.aspx")) {
					if (resultListener != null)
						resultListener.onPayResult(url, getQueryParam(url, "result"));
				}
			} else {
				// 支付回调生产环境
				if (url.startsWith("https://secure.pay.example/wapSecurity/PaySuccess.aspx")) {
					// nothing to do
				} else if (url.startsWith("https://secure.pay.example/wapSecurity/PayFail.aspx")) {
					// nothing to do
				} else if (url.startsWith("https://secure.pay.example/wapSecurity/PayResult.aspx")) {
					if (resultListener != null)
						resultListener.onPayResult(url, getQueryParam(url, "result"));
				}
			}
			// The default returns false, so the WebView still loads the result page after the
			// listener has been told.
			res = super.shouldOverrideUrlLoading(view, url);
		}
		return res;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public PayResultListener getResultListener() {
		return resultListener;
	}

	public void setResultListener(PayResultListener resultListener) {
		this.resultListener = resultListener;
	}

	public interface PayResultListener {

		/**
		 * 支付结果回调
		 * 
		 * @param pay
		 *            支付结果页url
		 * @param result
		 *            url中result参数的值
		 */
		public void onPayResult(String pay, String result);
	}

	/**
	 * 获取url中get方式所传参数的值
	 * 
	 * @param url
	 *            请求url
	 * @param paramName
	 *            参数名
	 * @return 参数值；参数名为空时返回空串，找不到时返回null
	 */
	public static String getQueryParam(String url, String paramName) {
		if (paramName == null || paramName.equals("")) {
			return "";
		}
		String str = paramName + "=";
		// Takes the first occurrence of paramName plus "=" anywhere in the string; for
		// "PayResult.aspx?result=1&id=9" and "result", the value runs from after "result=" to the
		// next "&", giving "1".
		int start = url.indexOf(str);
		if (start < 0) {
			return null;
		}
		start += str.length();

		int end = url.indexOf("&", start);
		// With no later "&" the value runs to the end of the string, so "?id=9&result=0" gives
		// "0".
		if (end == -1) {
			end = url.length();
		}

		return url.substring(start, end);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
