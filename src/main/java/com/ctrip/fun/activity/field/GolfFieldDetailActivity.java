/*
 * Shows a golf course detail screen. The static start method stores the course parameters in
 * static fields and launches the activity with an empty intent. onCreate copies those fields into
 * a GolfFieldDetailFragment's arguments, so start must run before the activity is created. An OK
 * result for request code 16385 makes the fragment proceed with its order, and the WeChat event
 * callbacks only log.
 */
package com.ctrip.fun.activity.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.field.GolfFieldDetailFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import ctrip.business.util.LogUtil;

public class GolfFieldDetailActivity extends CtripBaseActivity implements
		IWXAPIEventHandler {

	private GolfFieldDetailFragment detailFragment;

	public static final String DETAIL_MODEL_KEY = "KEY_FIELD_DETAIL_MODEL";

	/**
	 * Writes every parameter to a static field before starting, because the intent carries no
	 * extras; a negative id leaves the fields unchanged and launches nothing.
	 */
	public static void start(Activity context, int id, String fieldName,
			int teeTime, String playDate, double lat, double lon,
			int districtId) {
		if (id >= 0) {
			fieldId = id;
			GolfFieldDetailActivity.fieldName = fieldName;
			GolfFieldDetailActivity.teeTime = teeTime;
			GolfFieldDetailActivity.playDate = playDate;
			GolfFieldDetailActivity.latitude = lat;
			GolfFieldDetailActivity.longitude = lon;
			GolfFieldDetailActivity.districtId = districtId;

			Intent intent = new Intent();
			intent.setClass(context, GolfFieldDetailActivity.class);
			context.startActivity(intent);

		}
	}

	/**
	 * Static values shared between start and onCreate; each keeps the last start call's value
	 * until the next call overwrites it.
	 */
	private static int fieldId;
	private static String fieldName;
	private static String playDate;
	private static double latitude;
	private static double longitude;
	private static int districtId;
	private static int teeTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolfFieldDetailFragment detailFragment = new GolfFieldDetailFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("KEY_FIELD_ID", fieldId);
		bundle.putString("KEY_FIELD_NAME", fieldName);
		bundle.putInt("KEY_FIELD_TEETIME", teeTime);
		bundle.putString("KEY_FIELD_PLAY_DATE", playDate);
		bundle.putDouble("KEY_FIELD_LAT", latitude);
		bundle.putDouble("KEY_FIELD_LNG", longitude);

		bundle.putInt("KEY_FIELD_DISTRICTID", districtId);

		LogUtil.d("mDistrictId---------1111--->" + districtId);
		detailFragment.setArguments(bundle);
		// Kept in the field so that onActivityResult can call back into this fragment; the local
		// variable above shadows the field.
		this.detailFragment = detailFragment;
		FragmentHelper.replaceFragment(getSupportFragmentManager(),
				detailFragment, GolfFieldDetailFragment.class
						.getCanonicalName());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		LogUtil.d("GolfFieldDetailActivity----onActivityResult");
		// Only an OK result for request code 16385 is handled here, by continuing the order; any
		// other result or code goes to the base class.
		if (requestCode == 16385) {
			if (resultCode == CtripBaseActivity.RESULT_OK) {
				if (detailFragment != null) {
					detailFragment.proceedOrder();
				}
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onReq(BaseReq req) {
		LogUtil.d("weixin--->onReq-->" + req.toString());

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.d("weixin--->onResp-->" + resp.errCode);
	}

}
