/*
 * Shows a flash sale detail screen for a golf course. onCreate reads a FlashSaleResourceModel from
 * the intent extras and builds a GolfQuickBuyDetailFragment from it. It keeps that fragment so
 * that an OK result for request code 16385 can start the quick buy through it.
 */
package com.ctrip.fun.activity.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.field.GolfQuickBuyDetailFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;

import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.business.util.LogUtil;

public class GolfFieldFlashSaleDetailActivity extends CtripBaseActivity {

	private GolfQuickBuyDetailFragment quickBuyFragment;

	public static final String FLASH_SALE_MODEL_KEY = "KEY_FLASH_SALE_DETAIL_MODEL";

	/**
	 * Starts the activity with an empty intent when id is non-negative; a negative id does
	 * nothing.
	 */
	public static void start(Activity context, int id, String fieldName,
			int teeTime, String playDate, double lat, double lon) {
		if (id >= 0) {
			Intent intent = new Intent();
			intent.setClass(context, GolfFieldFlashSaleDetailActivity.class);
			context.startActivity(intent);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent extras must hold the model under FLASH_SALE_MODEL_KEY. It is passed to the
		// fragment factory, which reads its fields without null checks, so without it the screen
		// closes.
		FlashSaleResourceModel resourceModel = (FlashSaleResourceModel) getIntent()
				.getSerializableExtra(FLASH_SALE_MODEL_KEY);
		if (resourceModel == null) {
			finish();
			return;
		}
		GolfQuickBuyDetailFragment detailFragment = GolfQuickBuyDetailFragment
				.newInstance(resourceModel);

		// Stored so that onActivityResult can reach the fragment; it stays null when the model is
		// missing and the activity finishes.
		this.quickBuyFragment = detailFragment;
		FragmentHelper.replaceFragment(getSupportFragmentManager(),
				detailFragment, GolfQuickBuyDetailFragment.class
						.getCanonicalName());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		LogUtil.d("GolfFieldFlashSaleDetailActivity----onActivityResult");
		// An OK result with code 16385 starts the quick buy; every other combination is handled by
		// the base class.
		if (requestCode == 16385) {
			if (resultCode == CtripBaseActivity.RESULT_OK) {
				if (quickBuyFragment != null) {
					quickBuyFragment.startQuickBuy();
				}
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

}
