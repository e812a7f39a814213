/*
 * Shows the user's current point total and a paged history of point changes fetched from the
 * server, plus an entry to the gift exchange screen. onCreateView reads the total from the session
 * user and sets up a ListPagingHelper with the adapter, list view and loading layout, whose page
 * callback calls loadPointDetails. Each request sends the session token, an offset of page times
 * 20, a page size of 20 and a descending sort on occurTime. A successful response is handed to the
 * helper, an unauthorized failure shows the token-invalid dialog, and other failures show an error
 * message. The colors resolved in onCreate are shared by the total line and the list rows.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.other.UserPointDetailReponse;
import ctrip.business.other.model.UserPointDetailModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import org.apache.http.HttpStatus;

import java.util.List;

public class UserPointDetailFragment extends CtripBaseFragment {
	/**
	 * Gold marks the total and positive amounts; theme color marks zero or negative amounts.
	 */
	private int goldColor;
	private int themeColor;
	/**
	 * Created in onCreateView and used by both request callbacks to show data or errors.
	 */
	private ListPagingHelper pageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resolved once here, before onCreateView, so showTotalPoint and the row holders can use
		// them.
		goldColor = getResources().getColor(R.color.golf_yellow_2);
		themeColor = getResources().getColor(R.color.golf_theme_color);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.user_point_detail_layout, null);
		NavigationLayout navigationLayout = (NavigationLayout) rootView.findViewById(R.id.navigation);
		navigationLayout.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});

		// Assumes a user is in the session; a null response would throw when integral is read.
		UserInfoResponse userInfo = SessionCache.getInstance().getUserInfoResponse();
		showTotalPoint(((TextView) rootView.findViewById(R.id.user_total_point)), userInfo.integral);

		CtripLoadingLayout loading = (CtripLoadingLayout) rootView.findViewById(R.id.loading);
		loading.setLoadingLayoutBackground(Color.parseColor("#ffffff"));
		loading.setLoadingFailBackground(Color.parseColor("#ffffff"));

		CommonListView list = (CommonListView) rootView.findViewById(R.id.list);
		PointDetailAdapter pageAdapter = new PointDetailAdapter(getActivity());

		pageLoader = new ListPagingHelper();
		pageLoader.setLoadingLayout(loading);
		pageLoader.setAdapter(pageAdapter);
		pageLoader.setLoadingLayout(loading);
		pageLoader.setListView(list);
		pageLoader.setPromptText(getResources().getString(R.string.no_more));
		// The helper's animate flag arrives in loadPointDetails as its append parameter.
		pageLoader.setPageLoader(new ListPagingHelper.PageLoader() {

			@Override
			public void loadPage(int pageIndex, boolean animate) {
				loadPointDetails(pageIndex, animate);
			}
		});

		// Called only after the adapter, list, loading layout and page loader are all set on the
		// helper.
		pageLoader.refresh();

		// 增加礼品兑换界面
		rootView.findViewById(R.id.exchange_gift).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UserPointGiftFragment fragment = new UserPointGiftFragment();
				FragmentHelper.replaceInContent(getFragmentManager(), fragment, fragment.getTagName());
			}
		});

		return rootView;
	}

	/**
	 * Skips the update if the view is missing or the fragment is no longer valid. The label, the
	 * formatted total with the points suffix, and goldColor are passed to composeStr.
	 */
	private void showTotalPoint(TextView view, double total) {
		if (view != null && !isInValid()) {
			view.setText(StringUtil.composeStr("当前积分: ", PriceFormatter.formatNumber(total) + "分", goldColor));
		}
	}

	/**
	 * 请求列表中的某一页
	 * 
	 * @param page
	 *            请求page的第几页
	 */
	private void loadPointDetails(final int page, final boolean append) {
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		// The offset is page times 20, so page 0 requests items 0 to 19 and page 2 starts at 40.
		// The token is read when each page is requested.
		ModuleManager.getGolfSender().sendGetUserPointDetail(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object obj) {
				handleResponse((UserPointDetailReponse) obj);
			}

			private void handleResponse(UserPointDetailReponse response) {
				// A null response is ignored, and the helper is given neither data nor an error.
				if (response != null) {
					List<UserPointDetailModel> list = response.integrals;
					int count = response.count;

					// A page index of 0 marks the first page; count is passed with the items.
					pageLoader.showPagedData(list, count, page == 0);
				}
			}

			@Override
			public void onFail(ErrorResponseModel responseModel) {
				// Failures arriving after the fragment is no longer valid are dropped; the success
				// path has no such check.
				if (isInValid()) {
					return;
				}

				// HTTP 401 means the token is rejected; the login dialog is shown and no list
				// error is displayed.
				if (responseModel.code == HttpStatus.SC_UNAUTHORIZED) {
					/* Token无效 */
					LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
					return;
				}

				// The message is replaced with the text from ErrorMessages before the helper
				// displays it.
				responseModel.message = ErrorMessages.getErrorMessage(responseModel);
				pageLoader.showError(responseModel);
			}
		}, token, page * 20, 20, "occurTime", "DESC");
	}

	/**
	 * Rows reuse recycled views; each view carries its holder in its tag, so lookups by id happen
	 * only on inflation.
	 */
	class PointDetailAdapter extends CompatArrayAdapter<UserPointDetailModel> {
		private LayoutInflater inflater;

		protected PointDetailAdapter(Context ctx) {
			// Resource id 0 is passed because getView inflates the row layout itself.
			super(ctx, 0);
			this.inflater = LayoutInflater.from(ctx);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PointDetailViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.user_point_detail_widget, parent, false);
				viewHolder = new PointDetailViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PointDetailViewHolder) convertView.getTag();
			}

			viewHolder.bind(this.getItem(position));
			return convertView;
		}

		class PointDetailViewHolder {
			private TextView nameView;
			private TextView dateView;
			private TextView priceView;

			protected PointDetailViewHolder(View root) {
				this.nameView = (TextView) root.findViewById(R.id.name);
				this.dateView = (TextView) root.findViewById(R.id.date);
				this.priceView = (TextView) root.findViewById(R.id.price);
			}

			public void bind(UserPointDetailModel model) {
				nameView.setText(model.message);
				dateView.setText(model.date);

				// Positive amounts show "+" in gold. Zero or negative amounts show "-" followed by
				// the magnitude in theme color: -30 becomes "-" plus formatNumber(30), and 0
				// becomes "-" plus formatNumber(0).
				if (model.amount > 0) {
					priceView.setTextColor(goldColor);
					priceView.setText("+" + PriceFormatter.formatNumber(model.amount));
				} else {
					priceView.setTextColor(themeColor);
					priceView.setText("-" + PriceFormatter.formatNumber(-model.amount));
				}
			}
		}
	}
}
