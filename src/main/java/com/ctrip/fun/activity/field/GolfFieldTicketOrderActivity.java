/*
 * Hosts the golf ticket order form and asks before leaving it. While the order fragment is
 * visible, both the back press and the back key show a confirmation dialog. This activity is the
 * dialog's button listener, and it performs the normal back navigation only when the positive
 * button is clicked.
 */
package com.ctrip.fun.activity.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.field.GolfFieldTicketOrderFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;

public class GolfFieldTicketOrderActivity extends CtripBaseActivity implements
		ButtonClickListener {

	private GolfFieldTicketOrderFragment orderFragment;

	/**
	 * A null context starts nothing; the model travels as the CtripBaseExchangeModel extra.
	 */
	public static void start(Activity context, CtripPageExchangeModel model) {
		if (context != null) {
			Intent intent = new Intent(context,
					GolfFieldTicketOrderActivity.class);
			intent.putExtra("CtripBaseExchangeModel", model);
			context.startActivity(intent);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolfFieldTicketOrderFragment orderFragment = new GolfFieldTicketOrderFragment();
		this.orderFragment = orderFragment;
		// The arguments are the intent extras, which hold the "CtripBaseExchangeModel" model.
		orderFragment.setArguments(getIntent().getExtras());
		FragmentHelper.replaceFragment(getSupportFragmentManager(),
				orderFragment, orderFragment.getTagName());
	}

	@Override
	public void onBackPressed() {

		// While the form is visible, a back press only opens the dialog tagged order_exit; the
		// actual back happens in onPositiveBtnClick.
		if (orderFragment != null && !orderFragment.isHidden()) {

			DialogManager.showDialog(
					this,
					"",
					"订单填写尚未完成,确定退出?",
					"order_exit", false, true, "是", "否");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (orderFragment != null && !orderFragment.isHidden()) {
				// Closes any open popup of the form before the dialog appears.
				orderFragment.dismissPopup();

				DialogManager.showDialog(
						this,
						"",
						"订单填写尚未完成,确定退出?",
						"order_exit", false, true, "是", "否");

			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		// Returning true marks the back key as consumed, so the default back behavior does not
		// also run.
		return true;
	}

	@Override
	public void onPositiveBtnClick(String flag) {
		// Calls the base class directly, skipping this class's onBackPressed, which would show the
		// dialog again.
		super.onBackPressed();
	}

	@Override
	public void onNegtiveBtnClick(String flag) {

	}

}
