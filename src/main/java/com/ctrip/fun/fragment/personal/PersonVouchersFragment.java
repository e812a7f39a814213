/*
 * Shows the user's vouchers in a two-tab pager, with unused vouchers on the first tab and used
 * ones on the second, and fetches each page from the golf sender. The pager adapter holds a list
 * fragment per sort type and asks this fragment to load pages through a page listener.
 * loadVouchers builds the request from that list's own type and hands the reply back to the same
 * list. Before applying a reply or an error, the callback checks that the pager still has a cached
 * list and that the list's type is unchanged.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.VoucherPagerAdapter;
import com.ctrip.fun.adapter.VoucherPagerAdapter.PageListener;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout.TabItemChangeListener;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.PersonVouchersListResponse;
import ctrip.business.user.PersonVouchersModel;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

public class PersonVouchersFragment extends CtripBaseFragment {
	private TabIndicatorAnimationLayout tabIndicator;
	private ViewPager viewPager;
	private VoucherPagerAdapter adapter;
	private List<GolfSortType> sortTypes;
	/**
	 * Index of the first tab; loadVouchers compares the page number against it, so only page 0 is
	 * reported to the list as a first page.
	 */
	private final int defaultTab = 0;

	/**
	 * Last voucher type sent to the server: 1 for used vouchers, 0 for unused. It is overwritten
	 * on every load.
	 */
	private int voucherType = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.person_vouchers, container, false);
		NavigationLayout navLayout = (NavigationLayout) view.findViewById(R.id.navigation);
		navLayout.setRightTextVisible(true);
		navLayout.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		// The sort types must exist before initViews runs, because the pager adapter is built from
		// this list.
		initSortTypes();
		initViews(view);
		return view;
	}

	/**
	 * List order fixes tab order: index 0 is unused vouchers and index 1 is used ones.
	 */
	private void initSortTypes() {
		sortTypes = new ArrayList<GolfSortType>();
		sortTypes.clear();
		sortTypes.add(GolfSortType.PERSON_NOUSE_VOUCHERS);
		sortTypes.add(GolfSortType.PERSON_USE_VOUCHERS);
	}

	private void initViews(View root) {
		tabIndicator = (TabIndicatorAnimationLayout) root.findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) root.findViewById(R.id.view_pager);

		tabIndicator.setOnTabItemChangeListener(new TabItemChangeListener() {

			@Override
			public void onTabItemSelected(boolean isSelect, View v) {
				if (v instanceof TextView) {
					if (isSelect) {
						((TextView) v).setTextColor(getResources().getColor(R.color.golf_theme_color));
					} else {
						((TextView) v).setTextColor(getResources().getColor(R.color.golf_title_color));
					}
				}
			}

			@Override
			public void onTabCountChanged(int newCount) {
				// Builds one styled TextView per page, labelled with the adapter's page title, so
				// the adapter field must already be set when the indicator reports its count.
				for (int i = 0; i < newCount; i++) {
					CharSequence label = adapter.getPageTitle(i);
					TextView item = new TextView(getActivity());
					item.setTextAppearance(getActivity(), R.style.homeTabIndicatorItemStyle);
					item.setGravity(Gravity.CENTER);
					item.setText(label);
					tabIndicator.addTab(item, i);
				}
			}

		});

		PageListener listener = new PageListener() {

			@Override
			public void onPageLoaded(PersonVouchersListFragment fragment, int page, boolean hasLoadMore) {
				loadVouchers(fragment, page, hasLoadMore);
			}
		};
		// The adapter is set on the pager before the indicator is bound to the pager.
		adapter = new VoucherPagerAdapter(getFragmentManager(), sortTypes, listener);
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
	}

	/**
	 * 加载代金券列表
	 * @param fragment 代金券列表页
	 * @param page 页码，0开始
	 */
	protected void loadVouchers(final PersonVouchersListFragment fragment, final int page, boolean clearFirst) {
		final GolfSortType sortType = fragment.getVoucherType();
		IHttpSenderCallBack callBack = new IHttpSenderCallBack() {
			public void onSuccess(Object type) {
				handleResponse((PersonVouchersListResponse) type);
			}

			public void handleResponse(PersonVouchersListResponse response) {
				List<PersonVouchersModel> vouchers = response.vouchers;
				if (vouchers != null) {
					if (isStillCurrent()) {
						// The flag is true only for page 0; for example, page 0 gives true and
						// page 3 gives false.
						fragment.onPageLoaded(vouchers, -1, page == defaultTab);
					}
					// Runs whenever the reply carried a voucher list, even if the list is no
					// longer current.
					fragment.hidePromptIfShort();
				}
			}

			private boolean isStillCurrent() {
				return getCurrentListFragment() != null && sortType == fragment.getVoucherType();
			}

			public void onFail(ErrorResponseModel error) {
				// A 401 opens the token-invalid login dialog unless the fragment is invalid. Other
				// errors get the client-side message and show it as the list's empty text, but
				// only while the list is still current.
				if (error.code == 401 && !isInValid()) {
					LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
				} else {
					if (isStillCurrent()) {
						error.message = ErrorMessages.getErrorMessage(error);
						showLoadError(error, fragment);
					}
				}
			};
		};

		// Paging is by offset: page n asks for 20 items starting at n * 20, so page 2 starts at
		// 40. A sort type other than these two sends no request.
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		if (sortType == GolfSortType.PERSON_USE_VOUCHERS) {
			voucherType = 1;
			ModuleManager.getGolfSender().sendGetPersonVouchersList(callBack, token, 0, "", voucherType, page * 20, 20, "D", "ASC");
		} else if (sortType == GolfSortType.PERSON_NOUSE_VOUCHERS) {
			voucherType = 0;
			ModuleManager.getGolfSender().sendGetPersonVouchersList(callBack, token, 0, "", voucherType, page * 20, 20, "D", "ASC");
		}

	}

	private void showLoadError(ErrorResponseModel error, PersonVouchersListFragment fragment) {
		fragment.setEmptyText(error.message);
	}

	/**
	 * Reads the adapter from the pager, so it returns null before one is attached. Otherwise it
	 * returns whatever fragment the adapter has cached for the current position, which may be
	 * null.
	 */
	private PersonVouchersListFragment getCurrentListFragment() {
		int p = viewPager.getCurrentItem();
		VoucherPagerAdapter adapter = (VoucherPagerAdapter) viewPager.getAdapter();
		return adapter == null ? null : adapter.getCachedFragment(p);
	}

}
