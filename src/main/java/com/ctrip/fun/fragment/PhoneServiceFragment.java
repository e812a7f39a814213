/*
 * Builds a customer-service screen. The call button dials the number from ServicePhone through
 * PhoneDialer. The description and working-hours texts come from the app config in SessionCache.
 * The back button sends a back-key event.
 */
package com.ctrip.fun.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.util.ServicePhone;
import com.garnemex.golf.R;
import com.umeng.analytics.b;

import ctrip.business.cache.SessionCache;
import ctrip.business.util.LogUtil;

public class PhoneServiceFragment extends CtripBaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout params on the XML root are not applied.
		View frame = inflater.inflate(R.layout.phone_service_layout, null);
		frame.findViewById(R.id.call_service_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean callSuccess = PhoneDialer
								.call(ServicePhone.getServicePhone());
						// When dialing fails, a toast shows the permission message; the call that
						// follows runs either way.
						if (!callSuccess) {
							Toast.makeText(
									getActivity(),
									getResources().getString(
											R.string.call_uses_permission),
									Toast.LENGTH_SHORT).show();
						}
						b.b(getActivity(), "Call_Center");
					}
				});

		final String callDes = SessionCache.getInstance().getAppConfig().callDes;
		// If the config value is null or empty, the layout's own text is kept.
		if (!TextUtils.isEmpty(callDes)) {
			((TextView) frame.findViewById(R.id.callDes)).setText(callDes);
		}
		final String callWorkTime = SessionCache.getInstance().getAppConfig().callWorkTime;
		LogUtil.d("appconfig---PhoneServiceFragment-----------"
				+ callWorkTime);
		// The value gets a fixed prefix, so "9:00-18:00" is shown as "工作时间  9:00-18:00".
		if (!TextUtils.isEmpty(callWorkTime)) {
			((TextView) frame.findViewById(R.id.work_time)).setText("工作时间  "
					+ callWorkTime);
		}

		/**
		 * 返回
		 */
		frame.findViewById(R.id.back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKeyBackEvent();
					}
				});

		return frame;
	}
}
