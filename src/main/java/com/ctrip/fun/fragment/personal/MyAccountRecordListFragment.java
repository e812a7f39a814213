/*
 * Shows the user's prepaid card balance and a paged list of its transaction log. onCreateView
 * first shows the balance cached in the session. It then wires a ListPagingHelper to the adapter,
 * list and loading layout and calls refresh, which calls back into loadRecords for each page. Each
 * page reply refreshes the shown balance, writes the new amount into the session user and the
 * local store, and hands the log entries to the pager. The row holder reads the color fields, so
 * they are resolved in onCreateView before any row binds.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.storage.LocalStore;
import ctrip.business.cache.SessionCache;
import ctrip.business.other.PrepayCardLogListReponse;
import ctrip.business.other.model.PrepayCardLogModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

/**
 * 我的账户明细
 */
public class MyAccountRecordListFragment extends CtripBaseFragment {

    /**
     * Resolved once in onCreateView: rows use yellow for credits, the theme color for debits and
     * the title color for their labels.
     */
    private int yellowColor;
    private int themeColor;
    private int titleColor;
    /**
     * Drives page requests through the PageLoader set in onCreateView and owns the list's loading,
     * empty and error states.
     */
    private ListPagingHelper pager;
    private TextView accountView;
    private CommonListView listView;
    private CtripLoadingLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.my_account_record_list_layout, null);
	NavigationLayout navigation = (NavigationLayout) v
		.findViewById(R.id.navigation);
	navigation.setLeftClick(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		sendKeyBackEvent();
	    }
	});

	// These must be set before pager.refresh() so rows bound from the first page already have
	// their colors.
	yellowColor = this.getResources().getColor(R.color.golf_yellow_1);
	themeColor = this.getResources().getColor(R.color.golf_theme_color);
	titleColor = this.getResources().getColor(R.color.golf_title_color);
	accountView = (TextView) v.findViewById(R.id.account);
	// Shows the session's cached balance at once; the first page reply overwrites it with the
	// server value.
	UserInfoResponse user = SessionCache.getInstance().getUserInfoResponse();
	showAccountBalance(user.prePayCardAmount);
	loadingLayout = (CtripLoadingLayout) v.findViewById(R.id.loading);
	listView = (CommonListView) v.findViewById(R.id.list);
	PrepayCardLogAdapter adapter = new PrepayCardLogAdapter(
		this.getActivity());
	pager = new ListPagingHelper();
	pager.setLoadingLayout(loadingLayout);
	pager.setAdapter(adapter);
	pager.setLoadingLayout(loadingLayout);
	pager.setListView(listView);
	pager.setPromptText(getResources().getString(R.string.no_more));
	pager.setPageLoader(new ListPagingHelper.PageLoader() {
	    @Override
	    public void loadPage(int page, boolean isFirst) {
		loadRecords(page, isFirst);
	    }
	});
	// Starts the first load: the pager calls loadPage, which forwards to loadRecords with the page
	// number.
	pager.refresh();
	return v;
    }

    /**
     * 显示账户余额
     */
    private void showAccountBalance(double amount) {
	// Runs both from onCreateView and from the network callback; nothing is drawn while
	// accountView is unset or isInValid() is true.
	if (accountView != null && !isInValid()) {
	    int color = this.getResources().getColor(R.color.golf_yellow_1);
	    accountView.setText(StringUtil.composeStr(
		    "账户余额: ",
		    PriceFormatter.formatPrice(amount, false),
		    color));
	}
    }

    /**
     * 加载记录
     */
    private void loadRecords(final int page, final boolean isFirst) {
	UserInfoResponse user = SessionCache.getInstance().getUserInfoResponse();
	// Asks for page `page` with 20 entries per page; response.count is passed to the pager as the
	// total so it can tell when no more pages remain.
	ModuleManager.getGolfSender().sendGetPrepayCardLogs(
		new IHttpSenderCallBack<PrepayCardLogListReponse>() {

		    @Override
		    public void onSuccess(PrepayCardLogListReponse response) {
			if (response != null) {
			    // Every page reply carries the current balance, so the header, the session user
			    // and the local store are updated on each page, not only the first.
			    showAccountBalance(response.prepayCardAmount);
			    UserInfoResponse user = SessionCache
				    .getInstance().getUserInfoResponse();
			    user.prePayCardAmount = response.prepayCardAmount;
			    SessionCache
				    .getInstance()
				    .put(SessionCache.SessionCacheEnum.userInfoModel, user);
			    LocalStore
				    .updatePrePayCardAmount(
					    user.prePayCardAmount, user.uid);
			    List<PrepayCardLogModel> results = response.prepayCardLogs;
			    // 第0页时替换列表，否则追加
			    pager.showPagedData(results, response.count,
				    page == 0);
			}
		    }

		    @Override
		    public void onFail(ErrorResponseModel error) {
			// The raw error message is replaced with the text from ErrorMessages before the pager
			// shows it, and only while the fragment is still valid.
			if (!isInValid()) {
			    error.message = ErrorMessages.getErrorMessage(error);
			    pager.showError(error);
			}
		    }
		}, user.token, page, 20);
    }

    /**
     * 账户明细列表适配器
     */
    class PrepayCardLogAdapter extends
	    CompatArrayAdapter<PrepayCardLogModel> {

	private LayoutInflater inflater;

	protected PrepayCardLogAdapter(Context context) {
	    // The resource id is 0 because getView inflates its own row layout instead of relying on
	    // the base adapter's.
	    super(context, 0);
	    inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
	    RecordViewHolder holder;
	    // A holder is created only for a newly inflated row and kept in its tag, so recycled rows
	    // skip the findViewById lookups.
	    if (view == null) {
		view = inflater.inflate(R.layout.account_record_widget, parent,
			false);
		holder = new RecordViewHolder(view);
		view.setTag(holder);
	    } else {
		holder = (RecordViewHolder) view.getTag();
	    }
	    holder.bind(getItem(position));
	    return view;
	}

	class RecordViewHolder {
	    private TextView nameView;
	    private TextView typeView;
	    private TextView dateView;
	    private TextView priceView;

	    protected RecordViewHolder(View view) {
		nameView = (TextView) view.findViewById(R.id.name);
		typeView = (TextView) view.findViewById(R.id.type);
		dateView = (TextView) view.findViewById(R.id.date);
		priceView = (TextView) view.findViewById(R.id.price);
	    }

	    public void bind(PrepayCardLogModel model) {
		nameView.setText(model.orderName);
		typeView.setText(StringUtil.composeStr(
			"类型: ",
			model.logTypeName,
			titleColor));
		dateView.setText(StringUtil
			.composeStr("到账日期: ", model.occurTime, titleColor));
		// The sign picks the color and the prefix. For example, 50 shows "+" in yellow, while -30
		// is negated and shows "-" with 30 in the theme color; 0 falls to the else branch and
		// shows "-" with 0.
		if (model.amount > 0) {
		    priceView.setTextColor(yellowColor);
		    priceView.setText("+"
			    + PriceFormatter.formatPriceWithSuffix(model.amount, false,
				    false));
		} else {
		    priceView.setTextColor(themeColor);
		    priceView.setText("-"
			    + PriceFormatter.formatPriceWithSuffix(-model.amount, false,
				    false));
		}
	    }
	}
    }
}
