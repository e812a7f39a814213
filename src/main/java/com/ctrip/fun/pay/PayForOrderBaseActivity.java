/*
 * Turns every Alipay outcome into one paid or not-paid decision and passes it to the subclass's
 * ThirdPayCallback methods with channel 1. The web path starts the given intent for a result and
 * treats RESULT_OK as paid. The local path reports a cancel at once, and the three local callbacks
 * map success to paid and cancel or fail to not paid.
 */
package com.ctrip.fun.pay;

import android.app.Activity;
import android.content.Intent;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.PayUtil;

/**
 * 订单支付页面基类：PayUtil 通过 AliPayCallback 回调这里发起支付宝支付，结果交给实现了
 * ThirdPayCallback 的子类。
 */
public abstract class PayForOrderBaseActivity extends CtripBaseActivity implements PayUtil.AliPayCallback {

	private static final int PAY_CHANNEL_ALIPAY = 1;
	/**
	 * Matches the web payment's return in onActivityResult; other request codes pass through to
	 * the superclass only.
	 */
	private static final int REQUEST_CODE_ALIPAY_WRAP = 0x3001;

	/** 页面主Fragment的tag */
	protected abstract String getFragmentTag();

	/** 支付动作编码前缀 */
	protected abstract String getActionPrefix();

	public boolean isInValid() {
		return AliveCheck.isAnyDead(this);
	}

	public void excuteActivity(String className) {
		Intent intent = new Intent();
		intent.setClassName(this, className);
		startActivity(intent);
	}

	@Override
	public void goAliPayWrap(Intent intent) {
		startActivityForResult(intent, REQUEST_CODE_ALIPAY_WRAP);
	}

	/**
	 * 没有接入支付宝客户端SDK，客户端支付按未支付返回。
	 */
	@Override
	public void goAliPayLocal(String aliPayParamsInfo) {
		// alipayLocalCancel does not read the code, so the local path always ends in thirdPayFail.
		alipayLocalCancel("6001");
	}

	@Override
	public void alipayLocalCancel(String errorCode) {
		onPayResult(false);
	}

	@Override
	public void alipayLocalSuccess(String resultStatus) {
		onPayResult(true);
	}

	@Override
	public void alipayLocalFail(String resultStatus) {
		onPayResult(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_ALIPAY_WRAP) {
			// Any other result code, a back press included, counts as not paid.
			onPayResult(resultCode == Activity.RESULT_OK);
		}
	}

	private void onPayResult(boolean paid) {
		// A subclass that does not implement ThirdPayCallback gets no notice of the outcome.
		if (this instanceof ThirdPayCallback) {
			if (paid) {
				((ThirdPayCallback) this).thirdPaySuccess(PAY_CHANNEL_ALIPAY);
			} else {
				((ThirdPayCallback) this).thirdPayFail(PAY_CHANNEL_ALIPAY);
			}
		}
	}
}
