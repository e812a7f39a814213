/*
 * Shows a paged list of membership golf fields for one city, sorted by trade count, and routes the
 * user from it to field details, a field-name search, a city picker and a sale or purchase publish
 * form. The current city lives in cityModel; it is set in onCreate and replaced only when the city
 * picker returns, and every request, navigation bundle and publish model reads it. Paging is
 * delegated to a ListPagingHelper whose page loader calls loadFields, which feeds responses back
 * into the helper. Publishing first checks login status, and if needed stores the order type in
 * pendingType so that onActivityResult can resume it after login.
 */
package com.ctrip.fun.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.ComCityTabFragment;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.ScoreCacheBean;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.LocationHelper;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.mbs.MbsFieldListReponse;
import ctrip.business.mbs.model.MbsFieldModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.Serializable;
import java.util.List;

public class MbsFieldListFragment extends CtripBaseFragment {

	/**
	 * Current city; read by loadFields, item clicks, the city picker and buildExchangeModel, and
	 * replaced only by a city-picker result whose type is 30.
	 */
	private FieldCityModel cityModel;
	private NavigationLayout navigationLayout;

	private ListPagingHelper listLoader;
	/**
	 * Order type waiting for login to finish; written by requestLoginThenPublish and read back in
	 * onActivityResult.
	 */
	private int pendingType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Fallback chain: the city in the arguments, else the cached destination city, else a
			// built-in default with cityId 2 and the name "上海".
			FieldCityModel fieldCityModel = (FieldCityModel) bundle.getSerializable("KEY_CITY_MODE");
			if (fieldCityModel == null) {
				fieldCityModel = LocationHelper.getInstance().getCachedDestinationCity();
				if (fieldCityModel == null) {
					fieldCityModel = new FieldCityModel();
					fieldCityModel.cityId = 2;
					fieldCityModel.cityName = "上海";
				}
			}
			cityModel = fieldCityModel;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.mbs_field_list_layout, null);
		setupNavigation(convertView);
		CtripLoadingLayout loading = (CtripLoadingLayout) convertView.findViewById(R.id.loading);
		CommonListView list = (CommonListView) convertView.findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Rapid repeated taps are ignored so the detail screen is not opened twice.
				if (!UiUtil.isRapidClick()) {
					MbsFieldModel model = (MbsFieldModel) parent.getAdapter().getItem(position);
					if (model != null) {
						Bundle bundle = new Bundle();
						bundle.putInt("KEY_COURSE_ID", model.courseId);
						bundle.putString("KEY_COURSE_NAME", model.courseName);
						// City id and name come from the fragment's current city, not from the
						// tapped field.
						bundle.putInt("KEY_CITY_ID", cityModel.cityId);
						bundle.putString("KEY_CITY_NAME", cityModel.cityName);
						GenericFragmentActivity.startFragment(getActivity(), MbsAreaTabFragment.class, bundle);
					}
				}
			}
		});
		FieldAdapter adapter = new FieldAdapter(getActivity());
		listLoader = new ListPagingHelper();
		listLoader.setLoadingLayout(loading);
		listLoader.setAdapter(adapter);
		listLoader.setLoadingLayout(loading);
		listLoader.setListView(list);
		listLoader.setPromptText(getResources().getString(R.string.no_more));
		// The page loader is the only bridge from the helper to the network: each page the helper
		// asks for goes through loadFields.
		listLoader.setPageLoader(new ListPagingHelper.PageLoader() {
			@Override
			public void loadPage(int page, boolean showLoading) {
				loadFields(page, showLoading);
			}
		});
		// Called after the adapter, list view and page loader are set, so the helper has all of
		// them when the first page request starts.
		listLoader.refresh();
		convertView.findViewById(R.id.field_search).setOnClickListener(onButtonClickListener);
		convertView.findViewById(R.id.sale_btn).setOnClickListener(onButtonClickListener);
		convertView.findViewById(R.id.purchase_btn).setOnClickListener(onButtonClickListener);

		return convertView;
	}

	private void setupNavigation(View fragmentView) {
		NavigationLayout navigation = (NavigationLayout) fragmentView.findViewById(R.id.navigation);
		navigation.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		navigation.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCityPicker();
			}
		});
		navigation.setRightTextVisible(true);
		navigationLayout = navigation;
		// Needs navigationLayout to be assigned just above, because showCityName writes into it.
		showCityName(cityModel);
	}

	private void showCityName(FieldCityModel fieldCityModel) {
		if (fieldCityModel != null) {
			// A city named "上海" shows as "上海 >"; String.valueOf prints a null name as "null"
			// instead of throwing.
			navigationLayout.setRightTxt(new StringBuilder(String.valueOf(fieldCityModel.cityName)).append(" >").toString());
		}
	}

	private void openCityPicker() {
		if (this.cityModel != null) {
			FieldCityModel curCity = this.cityModel;
			Bundle bundle = new Bundle();
			// Type 30 tags the request; onActivityResult accepts a returned city only when it
			// carries the same type.
			bundle.putInt("KEY_CITY_TYPE", 30);
			bundle.putInt("KEY_CITY_ID", curCity.cityId);
			// The request code equals REQUEST_CODE_CHOOSE_CITY, which onActivityResult matches.
			GenericFragmentActivity.startFragmentForResult(this, ComCityTabFragment.class, bundle, 4098);
		}
	}

	/**
	 * Requests one page of fields for the current city: 20 per page, images sized "190*190",
	 * sorted by tradeNums in descending order.
	 */
	private void loadFields(final int page, final boolean start) {
		// The city is captured when the request is made, so a city change during the request does
		// not change its parameters.
		final FieldCityModel city = cityModel;
		String imgSize = "190*190";
		int pageSize = 20;
		String sort = "tradeNums";
		String order = "DESC";
		ModuleManager.getGolfSender().sendGetMbsFieldList(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object sender) {
				MbsFieldListReponse reponse = (MbsFieldListReponse) sender;
				handleResponse(reponse);
			}

			private void handleResponse(MbsFieldListReponse reponse) {
				List<MbsFieldModel> fields = reponse.result;
				// The last argument is true only for page 0, which tells the helper this response
				// is the first page.
				listLoader.showPagedData(fields, reponse.count, page == 0);
			}

			@Override
			public void onFail(ErrorResponseModel errorDataModel) {
				// The error is shown only while isInValid reports false.
				if (!isInValid()) {
					listLoader.showError(errorDataModel);
				}
			}
		}, city.cityId, imgSize, page, pageSize, sort, order);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		// Results other than RESULT_OK are ignored, so a cancelled picker or login leaves the
		// state unchanged.
		if (Activity.RESULT_OK == resultCode)
			switch (requestCode) {
			// Resumes the publish that requestLoginThenPublish deferred, using the order type
			// stored in pendingType.
			case 16385:
				openPublishOrder(this.pendingType);
				break;
			case 4098:
				Bundle bundle = data.getBundleExtra("KEY_CITY_MODE");
				Serializable model = bundle.getSerializable("KEY_CITY_MODE");
				int type = bundle.getInt("KEY_CITY_TYPE");
				if (model != null) {
					FieldCityModel cityModel = (FieldCityModel) model;
					// City types other than 30 are dropped, so only a city from this screen's
					// picker replaces the list city.
					if (type == 30) {
						this.cityModel = cityModel;
						showCityName(this.cityModel);
						// The list reloads from the first page for the new city before the city is
						// written to the search history.
						reloadList();
						saveCity(cityModel);
					}
				}
				break;
			}
	}

	private void reloadList() {
		this.listLoader.reloadFirstPage();
	}

	private void saveCity(FieldCityModel model) {
		// History is written only when neither lat nor lng equals -360.0; if either one does, the
		// city is not saved.
		if ((model.lat != -360.0D) && (model.lng != -360.0D))
			DestinationDbUtils.saveCitySearchHistory(model, 30);
	}

	/**
	 * Row adapter for MbsFieldModel items; the colours, icon size and corner radius are resolved
	 * once in the constructor and reused by every bind.
	 */
	class FieldAdapter extends CompatArrayAdapter<MbsFieldModel> {

		private LayoutInflater inflater;
		private final DisplayImageOptions imageOptions;
		private int yellowColor;
		private int smallTextColor;
		private int grayColor;
		private int iconWidth;
		private int iconHeight;
		private float iconRound;

		public FieldAdapter(Context context) {
			// Resource id 0 is passed because getView inflates mbs_field_widget itself.
			super(context, 0);
			this.inflater = LayoutInflater.from(context);
			this.imageOptions = ImageLoaderUtil.createCornerOptions();
			this.yellowColor = context.getResources().getColor(R.color.golf_yellow_2);
			this.smallTextColor = context.getResources().getColor(R.color.golf_small_txt_color);
			this.grayColor = context.getResources().getColor(io.rong.imkit.R.color.golf_gray_9);
			this.iconWidth = context.getResources().getDimensionPixelSize(R.dimen.golf_field_info_icon_width);
			this.iconHeight = context.getResources().getDimensionPixelSize(R.dimen.golf_field_info_icon_height);
			this.iconRound = (1.0F * context.getResources().getDimensionPixelSize(R.dimen.golf_field_info_icon_round));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FieldViewHolder holder = null;
			// Rows are recycled: a new view gets a holder stored in its tag, and a recycled view
			// reuses the holder from its tag.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.mbs_field_widget, parent, false);
				holder = new FieldViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (FieldViewHolder) convertView.getTag();
			}
			MbsFieldModel field = getItem(position);
			holder.bind(field);
			return convertView;
		}

		class FieldViewHolder {
			private ImageView iconView;
			private TextView nameView;
			private TextView priceView;
			private TextView tradeNumView;
			private TextView extraView;

			protected FieldViewHolder(View convertView) {
				this.iconView = ((ImageView) convertView.findViewById(R.id.field_icon));
				this.nameView = ((TextView) convertView.findViewById(R.id.field_name));
				this.priceView = ((TextView) convertView.findViewById(R.id.salePrice));
				this.tradeNumView = ((TextView) convertView.findViewById(R.id.tradeNum));
			}

			public void bind(MbsFieldModel field) {
				this.nameView.setText(field.courseName);
				this.tradeNumView.setText("发布信息条数: " + field.tradeNums);
				int priceColor = 0;
				String price = "";
				// A sellPrice of 0 or below shows "暂无" in the small-text colour; a positive price
				// such as 12.5 is formatted, gets "万" appended and is shown in yellow.
				if (field.sellPrice <= 0.0D) {
					price = "暂无";
					priceColor = MbsFieldListFragment.FieldAdapter.this.smallTextColor;
				} else {
					price = PriceFormatter.formatPriceWithSuffix(Double.valueOf(field.sellPrice), false, false)
							+ "万";
					priceColor = MbsFieldListFragment.FieldAdapter.this.yellowColor;
				}
				this.priceView.setText(StringUtil.composeStr("在售最低卖价: ", price, priceColor));
				// The image is loaded only for a non-empty url; otherwise the drawable is cleared
				// so a recycled row does not keep the previous field's icon.
				if (!TextUtils.isEmpty(field.url)) {
					ImageLoader.getInstance().displayImage(
							field.url,
							this.iconView,
							MbsFieldListFragment.FieldAdapter.this.imageOptions,
							ImageLoaderUtil.createListener(true, MbsFieldListFragment.FieldAdapter.this.grayColor,
									MbsFieldListFragment.FieldAdapter.this.iconWidth,
									MbsFieldListFragment.FieldAdapter.this.iconHeight,
									MbsFieldListFragment.FieldAdapter.this.iconRound));
				} else {
					this.iconView.setImageDrawable(null);
				}
			}
		}
	}

	/**
	 * Shared by the search, sale and purchase buttons, which are told apart by view id after the
	 * rapid-click guard.
	 */
	private View.OnClickListener onButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!UiUtil.isRapidClick()) {
				switch (v.getId()) {
				case R.id.field_search:
					Bundle bundle = new Bundle();

					int cityId = 0;
					String cityName = "";
					FieldCityModel fieldCity = MbsFieldListFragment.this.cityModel;
					if (fieldCity != null) {
						cityId = fieldCity.cityId;
						cityName = fieldCity.cityName;
					}
					// The search is always opened without a city filter
					bundle.putInt("KEY_CITY_ID", 0);
					bundle.putString("KEY_CITY_NAME", "");
					GenericFragmentActivity.startFragment(MbsFieldListFragment.this.getActivity(), MbsFieldNameSearchFragment.class, bundle);
					break;
				case R.id.sale_btn:
					// Sale and purchase share one path and differ only in the OrderType value
					// passed on.
					requestLoginThenPublish(OrderType.SALE_CARD.getType());
					break;
				case R.id.purchase_btn:
					requestLoginThenPublish(OrderType.PURCHASE_CARD.getType());
					break;
				}
			}
		}
	};

	private void requestLoginThenPublish(int type) {
		// A user without MemberLogin status is sent to login with the order type saved first; a
		// member goes straight to the publish form.
		if (SessionCache.getInstance().get(SessionCache.SessionCacheEnum.loginStatusEnum) != SessionCache.LoginStatusEnum.MemberLogin) {
			this.pendingType = type;
			LoginHelper.startLogin(new CtripLoginModel.LoginModelBuilder(1).creat(), MbsFieldListFragment.this);
		} else {
			openPublishOrder(type);
		}
	}

	private void openPublishOrder(int orderType) {
		Bundle bundle = new Bundle();
		CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
		// The publish form receives its data as a ScoreCacheBean wrapped in a
		// CtripPageExchangeModel under the key "CtripBaseExchangeModel".
		exchangeModel.setData(buildExchangeModel(orderType));
		bundle.putParcelable("CtripBaseExchangeModel", exchangeModel);
		GenericFragmentActivity.startFragment(getActivity(), MbsPublishOrderFragment.class, bundle);
	}

	/**
	 * Maps the current city into zoneId and zoneName, places the order type in playerId and sets
	 * gameId to 0.
	 */
	private ScoreCacheBean buildExchangeModel(int type) {
		ScoreCacheBean model = new ScoreCacheBean();
		model.gameId = 0;
		model.zoneId = cityModel.cityId;
		model.zoneName = cityModel.cityName;
		model.playerId = type;
		return model;
	}

	/**
	 * Equals the literal request code used in openCityPicker and matched in onActivityResult.
	 */
	public static final int REQUEST_CODE_CHOOSE_CITY = 4098;

}
