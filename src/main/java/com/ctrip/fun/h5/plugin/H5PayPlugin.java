/*
 * Exposes payment features to the web page: it reports which payment apps can be used and launches
 * the payment flow the page picks. checkPayAppInstallStatus answers its callback with three
 * availability flags plus the platform name. openPayAppByURL stores the page's success URL, which
 * getPaySuccessURL returns later, and then dispatches to PayUtil by app name without sending a
 * callback.
 */
package com.ctrip.fun.h5.plugin;

import android.webkit.JavascriptInterface;

import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.util.PayUtil;
import com.ctrip.fun.util.WeixinShareManager;

import ctrip.business.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class H5PayPlugin extends H5Plugin {
	public static String TAG = "Pay_a";
	/**
	 * Set by each openPayAppByURL call, even to "" when the argument is missing, and exposed
	 * through getPaySuccessURL.
	 */
	private String paySuccessURL;
	public String getPaySuccessURL() {

		return paySuccessURL;
	}

	public H5PayPlugin(H5Container h5) {
		super(h5);

	}
	
	@JavascriptInterface
	public void checkPayAppInstallStatus(String commandURLString) {
		LogUtil.d("checkPayAppInstallStatus----->"+commandURLString);
		H5URLCommand command = new H5URLCommand(commandURLString);
		JSONObject response  =new JSONObject();
		
		try {
			WeixinShareManager manager = WeixinShareManager.getInstance(h5Container);
			boolean aliWalet = PayUtil.isAlipayVersionSupported();
			boolean aliQuickPay = PayUtil.hasAlipayPackage();
			boolean isWeixin = manager.isWeixinInstalled();
			
			// If a put fails, the exception is only printed and the callback below still sends
			// whatever keys were already added.
			response.put("aliWalet", aliWalet);
			response.put("weixinPay", isWeixin);
			response.put("aliQuickPay", aliQuickPay);
			response.put("platform", "Android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		callBackToH5(command.getCallbackTagName(), response);
	}
	
	@JavascriptInterface
	public void openPayAppByURL(String commandURLString) {
		
		LogUtil.d("openPayAppByURL----->"+commandURLString);
		H5URLCommand command = new H5URLCommand(commandURLString);
		JSONObject argDict = command.getArgumentsDict();
		
		// Missing arguments become empty strings. An app name that matches none of the four
		// case-insensitive names below launches nothing.
		String payMeta = argDict.optString("payMeta", "");
		String payMethod = argDict.optString("payAppName", "");
		paySuccessURL = argDict.optString("successRelativeURL", "");
		
		if (payMethod.equalsIgnoreCase("aliWalet")) {
			PayUtil.goToPay(payMeta, 1, "H5AliWalet",h5Container);
		} else if (payMethod.equalsIgnoreCase("aliQuickPay")) {
			PayUtil.goToPay(payMeta, 1, "H5AliQuickPay",h5Container);
		} else if (payMethod.equalsIgnoreCase("weixinPay")) {
			PayUtil.goWXPay(payMeta,h5Container);
		}else if(payMethod.equalsIgnoreCase("wapAliPay")){
			PayUtil.goToPay(payMeta, 0, "H5AliWap",h5Container);
		}
	}

}
