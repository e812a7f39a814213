/*
 * Wallet screen with entries for recharge records, vouchers, points and work points. onCreateView
 * wires one shared click listener, fills the point count from the cached user info, and makes the
 * work point entry visible only for vipGrade 2. updateRightTexts runs at the end of onCreateView
 * and again on every onResume. It reads SessionCache each time, so balance, work point and voucher
 * values changed elsewhere appear when the user returns.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserInfoResponse;

public class MyWalletFragment extends CtripBaseFragment {

	/**
	 * These fields are kept so updateRightTexts can refresh them; they are null until onCreateView
	 * assigns them, and updateRightTexts checks for that.
	 */
	private GolfSelectView workPointView;
	private GolfSelectView voucherView;
	private GolfSelectView rechargeView;
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Rapid repeat taps are ignored before dispatching on the view id.
			if(UiUtil.isRapidClick()){
				return;
			}
			switch (v.getId()) {
			case R.id.recharge:
				MyAccountRecordListFragment accountFrag = new MyAccountRecordListFragment();
				// The recharge and points entries replace the content with native fragments; the
				// voucher and work point entries open H5 pages with "golf" as the last argument.
				FragmentHelper.replaceInContent(getFragmentManager(), accountFrag, accountFrag.getTagName());
				break;
			case R.id.voucher:
				H5Navigator.openH5PageWithFrom(getActivity(),"uservoucherlist", "", "golf");
				break;
			case R.id.userPoint:
				UserPointDetailFragment pointFrag = new UserPointDetailFragment();
				FragmentHelper.replaceInContent(getFragmentManager(), pointFrag, pointFrag.getTagName());
				break;
			case R.id.workpoint:
				H5Navigator.openH5PageWithFrom(getActivity(),"golfcommuneintegral", "", "golf");
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View containerView = inflater.inflate(R.layout.my_wallet_layout, null);
		NavigationLayout navigationLayout = (NavigationLayout) containerView.findViewById(R.id.navigation);
		navigationLayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		
		rechargeView = (GolfSelectView) containerView.findViewById(R.id.recharge);
		rechargeView.setOnClickListener(clickListener);
		voucherView= (GolfSelectView) containerView.findViewById(R.id.voucher);
		voucherView.setOnClickListener(clickListener);
		GolfSelectView pointView = (GolfSelectView) containerView.findViewById(R.id.userPoint);
		pointView.setOnClickListener(clickListener);
		UserInfoResponse userInfo= SessionCache.getInstance().getUserInfoResponse();
		// The point count is set only here; onResume does not refresh it.
		pointView.setRightText(PriceFormatter.formatNumber(Double.valueOf(userInfo.integral)));
		// The layout decides this entry's starting visibility; only vipGrade 2 forces it visible.
		// The listener is attached in either case.
		View uView = (GolfSelectView)containerView.findViewById(R.id.workpoint);
		if(2 == userInfo.vipGrade){
			uView.setVisibility(View.VISIBLE);
		}
		uView.setOnClickListener(clickListener);
		workPointView = (GolfSelectView) uView;
		updateRightTexts();
		return containerView;
	}
	
	private void updateRightTexts(){
		UserInfoResponse userInfo= SessionCache.getInstance().getUserInfoResponse();
		if(rechargeView != null){
			// The prepaid card amount is converted to Double and formatted by the price formatter
			// with both flags false.
			rechargeView.setRightText(PriceFormatter.formatPriceWithSuffix(Double.valueOf(userInfo.prePayCardAmount),false,false));
		}
		if(workPointView != null){
			// The work point text is written only while the entry is visible, that is, for a
			// vipGrade 2 user.
			if(workPointView.getVisibility() == View.VISIBLE){
				workPointView.setRightText(PriceFormatter.formatNumber(Double.valueOf(userInfo.workPoint)));
			}
		}
		if(voucherView != null){
			// The voucher count gets a "张" suffix; for example, 3 shows as "3张".
			voucherView.setRightText(userInfo.voucherNumNew+"张");
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Re-reading the session cache here picks up amounts changed while another screen was on
		// top.
		updateRightTexts();
	}
}
