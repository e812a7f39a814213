/*
 * Shows the two gift card balances, each as a label on its own line above a colored price. The
 * view is built with a back-navigation bar, then a user-info request is sent using the session
 * token cached in SessionCache. On a failed request, showBalances fills both text views with zero
 * balances.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class GiftCardAccountFragment extends CtripBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View retView = inflater.inflate(R.layout.gift_card_account_layout, null);
		NavigationLayout nav = (NavigationLayout) retView.findViewById(R.id.navigation);
		nav.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				sendKeyBackEvent();
			}
		});

		bindAccountViews(retView);
		return retView;
	}

	private void bindAccountViews(View rootView) {
		final TextView travelView = (TextView) rootView.findViewById(R.id.rwx_txt);
		final TextView tourView = (TextView) rootView.findViewById(R.id.rwy_txt);
		// The token comes from the cached user-info response, and "120*120" is passed as the
		// second argument of the request.
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetUserInfo(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				handleUserInfo((UserInfoResponse) result);
			}

			private void handleUserInfo(UserInfoResponse result) {
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				// A failed request still fills both fields, showing each balance as 0.
				showBalances(travelView, tourView, 0, 0);
			}
		}, token, "120*120");
	}

	/**
	 * Each view gets its label, a newline and the price from PriceFormatter, combined by
	 * StringUtil.composeStr with the theme yellow. Nothing is drawn once the fragment is no longer
	 * valid.
	 */
	private void showBalances(TextView travelView, TextView tourView, double xBalance, double subBalance) {
		if (!isInValid()) {
			int color = getResources().getColor(R.color.golf_yellow_3);
			travelView.setText(StringUtil.composeStr("任我行\n", PriceFormatter.formatPriceWithSuffix(xBalance, false, false),
					color));
			tourView.setText(StringUtil.composeStr("任我游\n", PriceFormatter.formatPriceWithSuffix(subBalance, false, false),
					color));
		}
	}
}
