/*
 * Shows the signed-in user's point total and a paged list of gifts that can be redeemed for
 * points. onCreateView reads the total from the session cache, wires a ListPagingHelper to a
 * GiftAdapter, list view and loading layout, and calls refresh. The helper then drives loadGifts
 * through its PageLoader callback. loadGifts requests 20 gifts per page, sorted by amount
 * ascending, and its callback hands the results back to the same helper, or shows an error or a
 * re-login dialog on failure. GiftAdapter renders each GiftModel through a view holder that is
 * reused across recycled rows.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.other.GiftResponse;
import ctrip.business.other.model.GiftModel;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

public class UserPointGiftFragment extends CtripBaseFragment {
	/**
	 * Highlight colour for the point figure; it is read in onCreate, which runs before
	 * onCreateView, so updateTotalPoint always has it set.
	 */
	private int yellowColor;
	/**
	 * Created in onCreateView and used from the request callback, so loadGifts cannot run before
	 * the view has been built.
	 */
	private ListPagingHelper pageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		yellowColor = getResources().getColor(R.color.golf_yellow_2);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.user_point_gift_layout, null);
		NavigationLayout navigation = (NavigationLayout)v.findViewById(R.id.navigation);
		navigation.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		
		View contact = v.findViewById(R.id.contact);
		contact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog body is the call title and the service number joined by a newline;
				// the two buttons are labelled "dial" and "cancel".
				DialogManager.showDialog((CtripBaseActivity)getActivity(), "",
						getResources().getString(R.string.iwan_call_title) + "\n" + ServicePhone.getServicePhone(), "content has number", false, true, "拨打", "取消");
			}
		});
		
		TextView userPoint = (TextView)v.findViewById(R.id.user_total_point);
		// Assumes user info is already cached; the integral value is shown as the current total
		// and is not refreshed by the gift requests.
		double userTotalPoint = SessionCache.getInstance().getUserInfoResponse().integral;
		updateTotalPoint(userPoint, userTotalPoint);
		CtripLoadingLayout loading = (CtripLoadingLayout)v.findViewById(R.id.loading);
		CommonListView list = (CommonListView)v.findViewById(R.id.list);
		GiftAdapter adapter = new GiftAdapter(getActivity());
		pageLoader = new ListPagingHelper();
		pageLoader.setLoadingLayout(loading);
		pageLoader.setAdapter(adapter);
		pageLoader.setLoadingLayout(loading);
		pageLoader.setListView(list);
		pageLoader.setPromptText(getResources().getString(R.string.no_more));
		// Every page request from the helper, including the first one triggered by refresh, ends
		// up in loadGifts with the helper's page index.
		pageLoader.setPageLoader(new ListPagingHelper.PageLoader() {
			
			@Override
			public void loadPage(int index, boolean isFirstPage) {
				loadGifts(index, isFirstPage);
			}
		});
		pageLoader.refresh();
		return v;
	}
	
	private void updateTotalPoint(TextView label, double value) {
		// Does nothing without a label or when isInValid() returns true, so the text is never set
		// after the fragment is no longer usable.
		if(label == null || isInValid()) {
			return;
		}
		// The fixed prefix is followed by the formatted total and the unit, with yellowColor
		// passed so composeStr can style that part.
		label.setText(StringUtil
				.composeStr("当前积分: ", 
						PriceFormatter.formatNumber(value) + "分", 
						yellowColor));
	}
	
	/**
	 * 加载积分换礼列表
	 * @param pageIndex 页码
	 * @param isFirstPage 第一页标记
	 */
	private void loadGifts(final int pageIndex, boolean isFirstPage) {
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		// Fixed page size; the offset below grows with it, so page 2 requests gifts from offset 40
		// with max 20.
		final int pageSize = 20;	
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {
			
			@Override
			public void onSuccess(Object data) {
				handleResponse((GiftResponse)data);
			}
			
			public void handleResponse(GiftResponse data) {
				// A null response is ignored: the list is not updated and no error is shown.
				if(data != null) {
					List<GiftModel> list = data.goods;
					// The server's count is passed as the total, and the first-page flag is
					// derived from pageIndex == 0 rather than taken from the isFirstPage argument.
					pageLoader.showPagedData(list, data.count, pageIndex == 0);
					
				}
			}
			
			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				// Stops before touching any UI once the fragment is no longer valid.
				if(isInValid()) {
					return;
				}
				// A 401 means the token was rejected, so a re-login dialog is shown instead of an
				// error inside the list.
				if(errorResponse.code==401) {
					LoginHelper.buildTokenInvalidDialog((CtripBaseActivity)getActivity());
				} else {
					// Replaces the server message with the app's mapped text before the helper
					// displays it.
					errorResponse.message = ErrorMessages.getErrorMessage(errorResponse);
					pageLoader.showError(errorResponse);
				}
			}

		};
		int offset = pageSize * pageIndex;
		int max = pageSize;
		// Requests a window of max items starting at offset, sorted by the amount field ascending,
		// so the cheapest gifts come first.
		ModuleManager.getGolfSender().sendGetUserPointGift(callback, offset, max, "amount", "ASC");
	}
	
	//适配器类
	class GiftAdapter extends CompatArrayAdapter<GiftModel> {
		/**
		 * A single options instance is shared by every row this adapter binds.
		 */
		private final DisplayImageOptions imageOptions =
				ImageLoaderUtil.createDefaultOptions();
		
		private LayoutInflater inflater;
		protected GiftAdapter(Context context) {
			super(context, 0);
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GiftViewHolder holder;
			// A new row is inflated only when there is no recycled view; otherwise its holder is
			// read back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.gift_detail_widget,
						parent, false);
				holder = new GiftViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (GiftViewHolder)convertView.getTag();
			}
			// bind dereferences the item, so every item in the adapter must be non-null.
			holder.bind(getItem(position));
			return convertView;
		}
		
		//内部类：礼品条目
		class GiftViewHolder {
			private TextView nameView;
			private TextView pointView;
			private ImageView iconView;
			
			protected GiftViewHolder(View convertView) {
				nameView = (TextView)convertView.findViewById(R.id.name);
				pointView = (TextView)convertView.findViewById(R.id.point);
				iconView = (ImageView)convertView.findViewById(R.id.icon);
			}
			
			public void bind(GiftModel model) {
				nameView.setText(model.name);
				// The point cost is formatted with PriceFormatter and followed by the points unit.
				pointView.setText(PriceFormatter.formatNumber(model.amount)
						+ "积分");
				// The icon is cleared when there is no image URL, so a recycled row does not keep
				// the previous gift's picture.
				if(!TextUtils.isEmpty(model.image)) {
					ImageLoader.getInstance().displayImage(
							model.image, 
							iconView, 
							imageOptions,
							ImageLoaderUtil.createListener());
				} else {
					iconView.setImageDrawable(null);
				}
			}
		}
		
	}


}
