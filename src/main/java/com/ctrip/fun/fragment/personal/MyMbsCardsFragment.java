/*
 * Entry page for the user's membership card orders, with one choice for sale cards and one for
 * purchase cards. Both choices share one click listener, which opens MbsOrderListFragment in the
 * content area. The listener passes the OrderType ordinal under "KEY_ORDER_TYPE", so the same list
 * fragment serves both kinds of order.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.membership.MbsOrderListFragment;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

/**
 * 我的会员卡
 */
public class MyMbsCardsFragment extends CtripBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.my_mbs_cards_layout, null);
	// 顶部导航和返回事件
	NavigationLayout title = (NavigationLayout) v
		.findViewById(R.id.navigation);
	title.setLeftClick(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		sendKeyBackEvent();
	    }
	});
	GolfSelectView saleCard = (GolfSelectView) v.findViewById(R.id.sale_card);
	// Both views use the same listener, which tells them apart by view id; any other id is
	// ignored.
	saleCard.setOnClickListener(clickListener);
	GolfSelectView purchaseCard = (GolfSelectView) v
		.findViewById(R.id.purchase_card);
	purchaseCard.setOnClickListener(clickListener);
	return v;
    }

    // 按钮点击响应
    private View.OnClickListener clickListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    // Repeated rapid taps are dropped so one double tap can't push two list fragments.
	    if (!UiUtil.isRapidClick()) {
		switch (v.getId()) {
		case R.id.sale_card:
		    MbsOrderListFragment fragment1 = new MbsOrderListFragment();
		    Bundle bundle1 = new Bundle();
		    // An ordinal is passed, not a name, so the list fragment must map it back through the
		    // same OrderType order; reordering the enum constants changes the value sent.
		    bundle1.putInt("KEY_ORDER_TYPE",
			    OrderType.SALE_CARD.ordinal());
		    fragment1.setArguments(bundle1);
		    FragmentHelper.replaceInContent(getFragmentManager(),
			    fragment1, fragment1.getTagName());
		    break;
		case R.id.purchase_card:
		    MbsOrderListFragment fragment2 = new MbsOrderListFragment();
		    Bundle bundle2 = new Bundle();
		    bundle2.putInt("KEY_ORDER_TYPE",
			    OrderType.PURCHASE_CARD.ordinal());
		    fragment2.setArguments(bundle2);
		    FragmentHelper.replaceInContent(getFragmentManager(),
			    fragment2, fragment2.getTagName());
		    break;
		default:
		    break;
		}
	    }
	}
    };
}
