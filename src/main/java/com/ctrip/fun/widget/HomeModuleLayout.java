/*
 * Shows a grid of home-screen shortcut modules and opens a page for the entry the user taps. The
 * entries come from a cached home configuration, or from built-in defaults when there is none.
 * loadModules runs from the constructor, fills ModuleAdapter, and installs a click listener. That
 * listener routes built-in entries by icon resource id and configured entries by url. Most routes
 * build an H5 address carrying a location and city. The location comes from the city given to
 * setCityInfo, or from BusinessController when none was set, so setCityInfo should run before
 * taps.
 */
package com.ctrip.fun.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.personal.H5UserActivity;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.H5CourseBookCacheBean;
import com.ctrip.fun.model.H5PackCacheBean;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.ServicePhone;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.other.model.AppHomeConfigModel;
import ctrip.business.storage.LocalStore;
import ctrip.business.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeModuleLayout extends GridView {

	/**
	 * Count of built-in modules; titles, subTitles and iconIds each hold this many entries, read
	 * together by index in loadModules.
	 */
	public static final int defaultModuleCount = 8;
	
	private final DisplayImageOptions imageOptions = ImageLoaderUtil.createDefaultOptions();

	private String[] titles = new String[] { "球场预订", "旅行套餐", "商城", "畅游出行",
			"爱玩活动", "爱玩公社", "充值", "爱玩VIP" };

	private String[] subTitles = new String[] { "一站式订场", "球场与酒店", "教学", "快捷账户",
			"高端服务", "一站式订场1", "球场与酒店1", "高端服务1" };

	//球场预定
	private final int fieldOrderIcon = R.drawable.home_field_order;
	//旅行套餐
	private final int pkgOrderIcon = R.drawable.home_pkg_order;
	//充值
	private final int rechargeOrderIcon = R.drawable.home_recharge_order;
	//一键Call单
	private final int callOrderIcon = R.drawable.home_call_order;
	//商城
	private final int mallOrderIcon = R.drawable.home_mall_order;
	//爱玩公社会员
	private final int commuMemberOrderIcon = R.drawable.home_commumember_order;
	//爱玩公社
	private final int communeOrderIcon = R.drawable.home_commune_order;
	//幸运
	private final int luckIcon = R.drawable.home_luck;
	//旅行入口
	private final int travelOrderIcon = R.drawable.home_ctrip_order;

	//爱玩活动
	private final int communeActivityIcon = R.drawable.home_commune_activity;
	//iwan vip 会员
	private final int iwanVipIcon = R.drawable.home_iwan_vip;

	/**
	 * Default icons in the same order as titles and subTitles. The icon resource id also serves as
	 * the module's identity: the click listener compares it with the fields above to pick a page.
	 * callOrderIcon and luckIcon are not in this list, so their branches run only for modules
	 * carrying those ids.
	 */
	private int[] iconIds = new int[] { fieldOrderIcon, pkgOrderIcon, mallOrderIcon,
			travelOrderIcon, communeActivityIcon, commuMemberOrderIcon, rechargeOrderIcon, 
			iwanVipIcon };

	private ModuleAdapter adapter;
	private float scaleRate;
	
	/**
	 * Static, so the choice is shared by every instance. Once a load finds no cached config it
	 * becomes false, and the third test in loadModules then sends later loads to the defaults as
	 * well. The else branch, which sets it to true, is only reached while it is already true.
	 */
	private static boolean useLocalConfig = true;  //是否使用本地缓存
		
	private int cityId;
	
	private String cityName;
	
	private FieldCityModel city;
	
	private Activity activity;
	
	public HomeModuleLayout(Context context) {
		this(context, null);
	}

	/**
	 * The context must be an Activity or the cast throws ClassCastException. iconSize is read
	 * here, before loadModules, because loadModules reduces it for larger grids.
	 */
	public HomeModuleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.activity = (Activity) context;
		BaseApplication.getInstance().getResources().getDisplayMetrics();
		iconSize = context.getResources().getDimensionPixelSize(R.dimen.home_module_icon_with_height);
		LogUtil.d("HomeModuleLayout--mIconWithHeight-->" + iconSize);
		LogUtil.d("HomeModuleLayout1111--mIconWithHeight-->" + iconSize);
		
		loadModules(context);
	}

	@Override
	protected void onFinishInflate() {		
		super.onFinishInflate();		
	}
	
	/**
	 * Cached configs are used only when present, non-empty and useLocalConfig is still true;
	 * otherwise defaultModuleCount modules are built from the parallel arrays. Each call creates a
	 * new adapter and replaces the click listener.
	 */
	public void loadModules(Context context){
		
		//更新加载模式
		List<AppHomeConfigModel> moduleList = LocalStore.loadHomeConfig();
		//没有缓存或缓存否定时使用本地默认配置
		if (moduleList==null || moduleList.size() == 0||!useLocalConfig) {
			useLocalConfig=false;
			moduleList = new ArrayList<AppHomeConfigModel>();
			moduleList.clear();
			for (int i = 0; i < defaultModuleCount; i++) {
				AppHomeConfigModel module = new AppHomeConfigModel();
				module.title = titles[i];
				module.subTitle = subTitles[i];
				module.iconId = iconIds[i];
				moduleList.add(module);
				LogUtil.d("ModuleAdapter-->initGridView-->" + scaleRate + "," + module.title);
			}
		} else{
			useLocalConfig=true;
			
		}
		// Columns by entry count: 6 gives 3, 7 or 8 give 4 and shrink icons by 2 px, 9 or 10 give
		// 5 and shrink them by 4 px, and any other count puts all entries in one row. The eight
		// defaults therefore lay out as 4 columns by 2 rows. itemCount is kept for ViewHolder.
		int size = moduleList.size();
		itemCount = size;
		int columnCount = size;
		if (size == 6)
			columnCount = 3;
		else if (size >= 7 && size <= 8) {
			columnCount = 4;
			iconSize -= 2;
		} else if (size >= 9 && size <= 10) {
			columnCount = 5;
			iconSize -= 4;
		}
		
		this.columnCount = columnCount;
		setNumColumns(columnCount);
		adapter = new ModuleAdapter(context);
		adapter.addAll(moduleList);
		setAdapter(adapter);
		
		// A positive iconId marks a built-in entry, routed by matching it against the icon fields;
		// an id that matches none of them does nothing. Entries without one come from config: an
		// empty url shows the service call dialog, and any other url goes to openUrl.
		setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				AppHomeConfigModel module = (AppHomeConfigModel) parent.getAdapter().getItem(position);
				if (module != null) {
					if (module.iconId > 0) {
						if (module.iconId == fieldOrderIcon) {
							 openCourseBookPage();
						} else if (module.iconId == pkgOrderIcon) {
							 openPackListPage();
						} else if (module.iconId == rechargeOrderIcon) {
							 openGolfRechargePage();
						} else if (module.iconId == callOrderIcon) {
							showCallDialog();
						} else if (module.iconId == mallOrderIcon) {
							 openMallPage();
						} else if (module.iconId == commuMemberOrderIcon) {
							 openGolfCommunePage();
						} else if (module.iconId == communeActivityIcon) {
							 openGolfEventSchedulePage();
						} else if (module.iconId == luckIcon) {
							 openGolfLotteryPage();
						} else if (module.iconId == travelOrderIcon) {
							 openTravelOrderPage();
						} else if (module.iconId == iwanVipIcon) {
							 openGolfVipMemberPage();
						} 
					} else {
						if (TextUtils.isEmpty(module.url)) {
							showCallDialog();
						} else {
							openUrl(module.url, module.title, module.subTitle);
						}
					}
					
				}
			}
		});
	}

	private void logScreenInfo() {
		DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
		LogUtil.d("screenInfo--->"
				+ metrics.density
				+ ","
				+ metrics.densityDpi
				+ ","
				+ metrics.widthPixels
				+ ","
				+ metrics.heightPixels
				);
	}

	public int getModuleHeight(){
		return this.moduleHeight;
	}

	/**
	 * Cells are inflated from home_module_widget and reuse a ViewHolder kept in the view tag. The
	 * compact sizing in the holder constructor therefore runs once per inflated view, not on each
	 * bind.
	 */
	class ModuleAdapter extends CompatArrayAdapter<AppHomeConfigModel> {

		private LayoutInflater inflater;

		protected ModuleAdapter(Context context) {
			super(context, 0);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.home_module_widget, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.bind(getItem(position), position, convertView);
			return convertView;
		}

		class ViewHolder {

			private TextView titleView;

			private TextView subTitleView;

			private ImageView iconView;

			/**
			 * With 4 or more entries the icon is forced to an iconSize square, the subtitle is
			 * hidden and the title drops to 14 sp. The cast requires the icon's parent in the
			 * layout to be a LinearLayout.
			 */
			protected ViewHolder(View view) {
				titleView = (TextView) view.findViewById(R.id.title);
				subTitleView = (TextView) view.findViewById(R.id.subTitle);
				iconView = (ImageView) view.findViewById(R.id.icon);
				if (itemCount >= 4) {
					LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) iconView.getLayoutParams();
					params.width = params.height = iconSize;
					iconView.setLayoutParams(params);
					subTitleView.setVisibility(View.GONE);
					titleView.setTextSize(14.0f);
				}
			}

			/**
			 * A positive iconId takes precedence over imgPath_Android; the remote image loads
			 * asynchronously with FIT_XY scaling. With neither set, the icon view is not changed.
			 */
			public void bind(AppHomeConfigModel module, int position, View view) {
				titleView.setText(module.title);
				subTitleView.setText(module.subTitle);
				
				if (module.iconId > 0) {
					iconView.setImageResource(module.iconId);
				} else if (!TextUtils.isEmpty(module.imgPath_Android)) {
					ImageLoader.getInstance().displayImage(module.imgPath_Android, iconView, imageOptions, 
							ImageLoaderUtil.createListener(ImageView.ScaleType.FIT_XY));
				}
				
			}
		}
	}

	public void setScaleRate(float scaleRate) {
		this.scaleRate = scaleRate;
	}

	
	public void setCityInfo(int cityId, String cityName, FieldCityModel city) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.city = city;
	}
	
	/**
	 * A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
	 * size it can carry. With AT_MOST the grid measures the height of all its rows rather than a
	 * scrolling window, which lets it sit inside a scrolling parent.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * A url containing "http" opens as a web page titled with the module title. Any other url is a
	 * path under the web app root and gets lat, lng, cityId and the encoded cityName appended.
	 * These are joined with "&" when the path already has "?", and with "?" otherwise.
	 */
	private void openUrl(String url, String title, String txt) {
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		int cityId = this.cityId;
		String cityName = this.cityName;

		try {
			// URLEncoder applies form encoding, so a space becomes "+" and each Chinese character
			// becomes %XX escapes of its UTF-8 bytes.
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (url.contains("http")) {
			H5UserActivity.start(activity, url,	title);
			com.umeng.analytics.b.b(activity, txt);
		} else {
			String h5Url;
			if (url.contains("?"))
				h5Url = WebAppPaths.getWebAppRootUrl() + url + "&lat=" + lat
						+ "&lng=" + lng + "&cityId=" + cityId + "&cityName="
						+ cityName;
			else
				h5Url = WebAppPaths.getWebAppRootUrl() + url + "?lat=" + lat
						+ "&lng=" + lng + "&cityId=" + cityId + "&cityName="
						+ cityName;
			
			// 事件ID取原始地址中"#"之后的部分
			String eventId = url.substring(url.indexOf("#") + 1);
			
			// With a url such as "a/index.html#abc" the eventId is "abc". With no "#", indexOf
			// returns -1, so the eventId becomes the whole url.
			H5Navigator.openH5Container(activity, h5Url, "", eventId);
		}
	}

	/**
	 * 打开球场预订页
	 */
	private void openCourseBookPage() {
		// The builder carries modelType 6 and the course-book action type to
		// H5Navigator.openTravelOrPay. Location and city travel in a cache bean rather than a
		// query string, so cityName is not URL-encoded here.
		H5JumpModel.H5JumpModelBuilder creat = new H5JumpModel.H5JumpModelBuilder();
		creat.modelType = 6;
		creat.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Course_Book;
		H5CourseBookCacheBean bean = new H5CourseBookCacheBean();
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		bean.lat = lat;
		bean.lng = lng;
		bean.cityId = cityId;
		bean.cityName = cityName;
		creat.cacheBean = bean;
		H5Navigator.openTravelOrPay(activity, creat.creator());
	}

	/**
	 * 打开套餐列表页
	 */
	private void openPackListPage() {
		// Same route as openCourseBookPage with the pack-list action type; the bean names the city
		// as the destination and sets prdcategory to 1.
		H5JumpModel.H5JumpModelBuilder creat = new H5JumpModel.H5JumpModelBuilder();
		creat.modelType = 6;
		creat.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Pack_List;
		H5PackCacheBean bean = new H5PackCacheBean();
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}

		bean.prdcategory = 1;
		bean.destctyid = cityId;
		bean.destctyname = cityName;
		bean.lat = lat;
		bean.lng = lng;
		creat.cacheBean = bean;
		H5Navigator.openTravelOrPay(activity, creat.creator());
	}

	/**
	 * The activity must also be a CtripBaseActivity for this cast. The message puts the call title
	 * string and the service phone number on separate lines, with dial and cancel buttons.
	 */
	private void showCallDialog() {
		DialogManager.showCustomDialog((CtripBaseActivity) activity, "",
				activity.getResources().getString(R.string.iwan_call_title) + "\n" + ServicePhone.getServicePhone(),
				"content has number", false, true, "拨打", "取消");
	}

	/**
	 * 商城
	 */
	private void openMallPage() {
		// Builds the mall module's index page with the same location and encoded city query as
		// openUrl and a fixed eventId of mallIndex.
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		int cityId = this.cityId;
		String cityName = this.cityName;

		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = WebAppPaths.getModulePath("mall");
		url += "index.html#index?"
				+ "lat=" + lat
				+ "&lng=" + lng
				+ "&cityId=" + cityId
				+ "&cityName=" + cityName;

		String eventId = "mallIndex";

		H5Navigator.openH5Container(activity, url, "", eventId);
	}

	/**
	 * 开通爱玩公社会员
	 */
	private void openGolfCommumemberPage() {
		// Same query pattern as openMallPage, for the golf module's commumember page.
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		int cityId = this.cityId;
		String cityName = this.cityName;

		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
				
		String url = WebAppPaths.getModulePath("golf");
		url += "index.html#commumember?"
				+ "lat=" + lat
				+ "&lng=" + lng
				+ "&cityId=" + cityId
				+ "&cityName=" + cityName;
		
		String eventId = "golfCommumember";
		H5Navigator.openH5Container(activity, url, "", eventId);
	}
	
	/**
	 * 爱玩公社首页
	 */
	private void openGolfCommunePage() {
		// Commune module index page, built as in openMallPage.
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		int cityId = this.cityId;
		String cityName = this.cityName;

		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
				
		String url = WebAppPaths.getModulePath("commune");
		url += "index.html#index?"
				+ "lat=" + lat
				+ "&lng=" + lng
				+ "&cityId=" + cityId
				+ "&cityName=" + cityName;
		
		String eventId = "golfCommuneIndex";
		H5Navigator.openH5Container(activity, url, "", eventId);
	}

	/**
	 * 幸运抽奖
	 */
	private void openGolfLotteryPage() {
		// Lottery page from the public module, the target of the luckIcon branch.
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		int cityId = this.cityId;
		String cityName = this.cityName;

		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
				
		String url = WebAppPaths.getModulePath("public");
		url += "index.html#lottery?"
				+ "lat=" + lat
				+ "&lng=" + lng
				+ "&cityId=" + cityId
				+ "&cityName=" + cityName;
		
		String eventId = "golfLotteryIndex";
		H5Navigator.openH5Container(activity, url, "", eventId);
	}

	private int itemCount;
	
	/**
	 * Icon edge in pixels: taken from a dimension resource, then reduced by loadModules for 7 to
	 * 10 entries.
	 */
	private int iconSize;
	
	private int columnCount;

	private int moduleHeight;

	/**
	 * Event schedule page in the golf module, reached from the communeActivityIcon entry.
	 */
	private void openGolfEventSchedulePage() {
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		int cityId = this.cityId;
		String cityName = this.cityName;
		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = WebAppPaths.getModulePath("golf");
		url += "index.html#golfeventschedule?"
				+ "lat=" + lat
				+ "&lng=" + lng
				+ "&cityId=" + cityId
				+ "&cityName=" + cityName;
		
		String eventId = "golfeventschedule";
		H5Navigator.openH5Container(activity, url, "", eventId);
	}
	
	/**
	 * 爱玩VIP会员，未登录时先跳转登录
	 */
	private void openGolfVipMemberPage() {

		// Any login status other than MemberLogin starts login for a result with request code
		// 16400 and returns without opening the page.
		if (SessionCache.getInstance().get(SessionCache.SessionCacheEnum.loginStatusEnum) != SessionCache.LoginStatusEnum.MemberLogin) {
			LoginHelper.startLoginForResult(new CtripLoginModel.LoginModelBuilder(1).creat(),
	    			activity, 16400);
			return;
		}

		String url = WebAppPaths.getModulePath("golf");
		// This page gets only from=nopage, not the location and city query the other pages carry.
		url += "index.html#golfvipmember?from=nopage";
		String eventId = "golfvipmember";
		H5Navigator.openH5Container(activity, url, "", eventId);
	}
	
	/**
	 * 旅行频道
	 */
	private void openTravelOrderPage() {
		// Opens a fixed web address titled with the travel label; unlike openUrl, it needs no city
		// or location.
		H5UserActivity.start(activity, "http://m.travel.example/html5/?allianceid=ALLIANCE_ID&sid=SID&sourceid=xx&popup=close&autoawaken=close", "畅游出行");
		com.umeng.analytics.b.b(activity, "ctrip_order");
		
	}
	
	/**
	 * 充值
	 */
	private void openGolfRechargePage() {
		// Recharge page in the golf module, reached from the rechargeOrderIcon entry, with the
		// query built as in openMallPage.
		double lat, lng;
		if (city != null) {
			lat = city.lat;
			lng = city.lng;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
		}
		int cityId = this.cityId;
		String cityName = this.cityName;

		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String url = WebAppPaths.getModulePath("golf");
		url += "index.html#golfrecharge?"
				+ "lat=" + lat
				+ "&lng=" + lng
				+ "&cityId=" + cityId
				+ "&cityName=" + cityName;
		String eventId = "golfrecharge";
		H5Navigator.openH5Container(activity, url, "", eventId);
	}
}
