/*
 * One list page in the vouchers pager. Its voucher type arrives in the arguments as an enum
 * ordinal, and the type is passed to the list adapter.
 */
package com.ctrip.fun.fragment.personal;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.user.PersonVouchersModel;

public class PersonVouchersListFragment extends PagingCapableListFragment<PersonVouchersModel> {
	public static final String KEY_VOUCHER_TYPE_ARG = "KEY_VOUCHER_TYPE";

	public GolfSortType voucherType;

	public boolean hasLoaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// The argument holds a GolfSortType ordinal. A missing key reads as 0, which is the
			// first constant, while having no arguments at all leaves the type null.
			voucherType = GolfSortType.values()[bundle.getInt(KEY_VOUCHER_TYPE_ARG)];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.field_tab_list, container, false);
		loadingLayout = (CtripLoadingLayout) root.findViewById(R.id.loading_view);
		// onCreate has already set voucherType, so the adapter gets this page's type. setUpPaging
		// runs only after the loading layout, adapter and list view are assigned.
		adapter = createAdapter();
		listView = (CommonListView) loadingLayout.findViewById(R.id.list);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		Resources res = getResources();
		listView.setPromptText(res.getString(R.string.no_more));
		listView.setLoadingText(res.getString(R.string.commom_list_loading_text));
		setUpPaging();
		return root;
	}

	protected VoucherListAdapter createAdapter() {
		return new VoucherListAdapter(getActivity(), voucherType);
	}

	public GolfSortType getVoucherType() {
		return voucherType;
	}

	/**
	 * Valid only after onCreateView has assigned listView.
	 */
	public int getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}

}
