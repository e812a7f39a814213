/*
 * Shows the signed-in user's vouchers for a ticket order as a paged list and reports the user's
 * choice back through mCommunicateListener as a Bundle holding a price and a voucher id. onCreate
 * reads the previously chosen voucher id and the play date from the arguments. onCreateView builds
 * the views and registers a page loader that calls loadVouchers. Each response is appended through
 * onPageLoaded and then scanned by highlightSavedSelection to mark the saved voucher. A separate
 * no-voucher row reports price 0.0 and id -1, and both a row tap and a no-voucher tap close the
 * fragment after reporting.
 */
package com.ctrip.fun.fragment.field;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.personal.VoucherInstrFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;
import com.umeng.analytics.b;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.PersonVouchersListResponse;
import ctrip.business.user.PersonVouchersModel;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketOrderVouchersFragment extends PagingCapableListFragment<PersonVouchersModel> {
	public static final String KEY_VOUCHER_ID = "KEY_VOUCHERID";
	public static final String KEY_PLAY_DATE = "KEY_PLAYDATE";
	private List<PersonVouchersModel> vouchers = new ArrayList<PersonVouchersModel>();
	/**
	 * Adapter position of the last tapped voucher row; -1 until a row is tapped.
	 */
	private int selectedPosition = -1;
	/**
	 * True while the no-voucher row is the shown choice; set false once a voucher is tapped or the
	 * saved id is found in a loaded page.
	 */
	private boolean defaultChecked = true;
	private RelativeLayout listViewLayout;
	private LinearLayout checkLayout;
	private View ticketLine;
	private ImageView checkImage;
	/**
	 * Id of the chosen voucher: read from the arguments, replaced on each tap, and set to -1 when
	 * the no-voucher row is tapped.
	 */
	private int selectedVoucherId;
	private String playDate;
	private final int startPage = 0;
	/**
	 * Sent unchanged as the voucher type argument of every list request.
	 */
	private int voucherType = 2;
	private double selectedPrice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Without arguments the id stays 0 and playDate stays null, and both are still
			// compared or sent later.
			selectedVoucherId = args.getInt(KEY_VOUCHER_ID);
			playDate = args.getString(KEY_PLAY_DATE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		IWanPageCode = "订单抵用券";
		View view = inflater.inflate(R.layout.ticket_vouchers_list_fragment, container, false);
		setupViews(view);
		setPageLoader(new PageLoader() {
			@Override
			public void loadPage(int page, boolean refresh) {
				// Every page request, including the first, goes through loadVouchers with the page
				// index supplied by the base class.
				loadVouchers(TicketOrderVouchersFragment.this, page, refresh);
			}
		});
		setUpPaging();
		return view;
	}

	private void setupViews(View view) {
		View titleBar = view.findViewById(R.id.navigation);
		NavigationLayout navigationLayout = (NavigationLayout) titleBar;
		navigationLayout.setRightTextVisible(true);
		navigationLayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		navigationLayout.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VoucherInstrFragment instrFragment = new VoucherInstrFragment();
				FragmentHelper.replaceInContent(getFragmentManager(), instrFragment, instrFragment.getTagName());
			}
		});
		checkImage = (ImageView) view.findViewById(R.id.check_img01);
		checkLayout = (LinearLayout) view.findViewById(R.id.checklayout);
		ticketLine = (View) view.findViewById(R.id.ticket_line);
		checkLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choosing no voucher always reports price 0.0 and id -1. The row visuals are
				// reset only when a voucher had been marked before, that is when defaultChecked is
				// false.
				selectedPrice = 0.0;
				selectedVoucherId = -1;
				notifySelectionChanged(selectedPrice, selectedVoucherId);
				if (defaultChecked == false) {
					checkImage.setImageResource(R.drawable.selected_person);
					setAdapterSelection(-1);
				}

				dismissSelf();
			}

		});
		listViewLayout = (RelativeLayout) view.findViewById(R.id.listview_layout);
		loadingLayout = (CtripLoadingLayout) listViewLayout.findViewById(R.id.loading_view);
		listView = (CommonListView) loadingLayout.findViewById(R.id.list);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping position 0 always pushes that position to the adapter; other positions
				// are pushed only when they differ from selectedPosition.
				if (position == 0) {
					setAdapterSelection(0);
				}
				if (selectedPosition != position) {
					setAdapterSelection(position);
				}
				defaultChecked = false;
				checkImage.setImageResource(R.drawable.not_selected_person);
				selectedPosition = position;
				// Price and id are read from the adapter item at the tapped position. They are
				// reported to the listener and passed as strings in a map to b.a before the
				// fragment closes.
				selectedPrice = ((PersonVouchersModel) adapter.getItem(position)).amount;
				selectedVoucherId = ((PersonVouchersModel) adapter.getItem(position)).id;
				notifySelectionChanged(selectedPrice, selectedVoucherId);
				Map<String, String> map = new HashMap<String, String>();
				map.put("price", selectedPrice + "");
				map.put("voucherId", selectedVoucherId + "");
				b.a(getActivity(), "Ticket_Voucher", map);
				dismissSelf();
			}
		});
		adapter = new VoucherListAdapter(getActivity());
		listView.setAdapter(adapter);
		final Resources rs = getResources();
		listView.setPromptText(rs.getString(R.string.no_more));
		listView.setLoadingText(rs.getString(R.string.commom_list_loading_text));
	}

	/**
	 * The voucher tap and the no-voucher tap both report through here with the same two keys, so a
	 * receiver reads them the same way in either case.
	 */
	private void notifySelectionChanged(double price, int voucherId) {
		if (mCommunicateListener != null) {
			Bundle data = new Bundle();
			data.putDouble("price", price);
			data.putInt("voucherId", voucherId);
			mCommunicateListener.onCommunicate(this, data);
		}
	}

	/**
	 * The type check keeps the cast from failing if the adapter field holds another adapter type.
	 * setSelectedPosition alone does not redraw, hence the notifyDataSetChanged call.
	 */
	private void setAdapterSelection(int position) {
		if (adapter instanceof VoucherListAdapter) {
			((VoucherListAdapter) adapter).setSelectedPosition(position);
			adapter.notifyDataSetChanged();
		}

	}

	protected void loadVouchers(final TicketOrderVouchersFragment fragment, final int page, boolean refresh) {
		IHttpSenderCallBack vouchersListCallBack = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				handleResponse((PersonVouchersListResponse) result);
			}

			public void handleResponse(PersonVouchersListResponse response) {
				// vouchers is replaced by each response's page rather than accumulated, so
				// highlightSavedSelection scans only the latest page. A null list skips
				// onPageLoaded entirely.
				vouchers = response.vouchers;
				if (vouchers != null) {
					if (vouchers.size() > 0) {
						// The no-voucher row and its divider appear only after a page with at
						// least one voucher, and nothing here hides them again.
						checkLayout.setVisibility(View.VISIBLE);
						ticketLine.setVisibility(View.VISIBLE);
					}
					// The third argument is true only for page 0.
					fragment.onPageLoaded(vouchers, -1, page == 0 ? true : false);
					highlightSavedSelection();
					// When the adapter holds fewer than 10 rows, the list's bottom prompt is
					// cleared.
					if (adapter.getCount() < 10) {
						listView.setPromptText("");
					}
				}
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				// A 401 shows the token-invalid dialog unless isInValid() is true. Any other
				// failure gets a readable message from ErrorMessages and is reported through
				// onLoadError.
				if (error.code == 401 && !isInValid()) {
					LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
				} else {
					error.message = ErrorMessages.getErrorMessage(error);
					fragment.onLoadError(error);
				}
			}
		};
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		// Requests 20 items per page starting at offset page * 20, so page 2 asks for items 40 to
		// 59, using the session token and the play date from the arguments.
		ModuleManager.getGolfSender().sendGetPersonVouchersList(vouchersListCallBack, token, 0, playDate, voucherType, page * 20, 20, "D", "ASC");
	}

	private void highlightSavedSelection() {
		// Index i within the latest page is used directly as the adapter position. The scan stops
		// at the first voucher whose id matches selectedVoucherId.
		for (int i = 0; i < vouchers.size(); i++) {
			if (selectedVoucherId == vouchers.get(i).id) {
				defaultChecked = false;
				checkImage.setImageResource(R.drawable.not_selected_person);
				((VoucherListAdapter) adapter).setSelectedPosition(i);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

}
