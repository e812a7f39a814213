package com.ctrip.fun.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.IntentUriHandlerActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.h5.H5Dispatcher;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.model.H5UrlBuilder;
import com.ctrip.fun.model.Param;
import com.garnemex.golf.R;

import ctrip.business.controller.NetworkConfig;
import ctrip.business.util.CtripURLUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlJumper {
	public static String EXTRA_STR_KEY = "extraStr";
	public static String EXTRA_MAP_KEY = "extraMap";
	private static final String H5_TAG = "h5";
	public static HashMap<String, String> URL_ALIASES = new HashMap<>();
	private static HashMap<String, H5UrlBuilder> ROUTE_TABLE = new HashMap<>();
	
	/**
	 * 打开 ctrip://wireless/CODE?key=value 形式的地址或目的地 H5 地址
	 * 
	 * @param url
	 *            要打开的地址
	 * @return 地址是否被处理
	 */
	public static boolean openUrl(String url) {

		// Recognition works on the decoded form, but every dispatch below passes the original url
		// string.
		Uri uri = Uri.parse(Uri.decode(url));
		if (uri == null) {
			return false;
		}

		boolean isCtripUrl = "ctrip".equals(uri.getScheme()) && "wireless".equals(uri.getHost());
		isCtripUrl = isCtripUrl || uri.toString().startsWith(H5Dispatcher.DESTINATION_SCHEME);

		if (isCtripUrl) {
			Activity currentActivity = BaseApplication.getInstance().getCurrentActivity();
			if (currentActivity instanceof CtripBaseActivity) {
				if (url.startsWith(H5Dispatcher.DESTINATION_SCHEME)) {
					H5Dispatcher.dispatchDestination(currentActivity, url);
				} else {
					Intent jumpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					jumpTo((CtripBaseActivity) currentActivity, jumpIntent);
				}
			} else {
				// Without a CtripBaseActivity in front, the URL is sent again as intent data to
				// IntentUriHandlerActivity, started from whatever activity is current.
				Intent openCtripIntent = new Intent(BaseApplication.getInstance(), IntentUriHandlerActivity.class);
				openCtripIntent.setData(Uri.parse(url));
				BaseApplication.getInstance().getCurrentActivity().startActivity(openCtripIntent);
			}
			return true;
		}
		return false;
	}
	/**
	 * action must be a ROUTE_TABLE key. Only query keys already present in the route's params are
	 * copied, and others are ignored. Each jump fills a freshly built route, so no value of an
	 * earlier jump is carried over.
	 */
	private static String applyUrlParams(String action, Uri urlJumpUri) {
		H5UrlBuilder route = RouteTable.buildRoutes().get(action);
		HashMap<String, Param> params = route.params;
		java.util.Map<String, String> valueMap = CtripURLUtil.getValueMap(urlJumpUri);
		java.util.Iterator<Map.Entry<String, String>> localIterator = valueMap.entrySet().iterator();
		Map.Entry<String, String> entry;
		Param param;
		while (localIterator.hasNext()) {
			entry = localIterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			param = params.get(key);
			if (param != null) {
				param.value = value;
			}
		}
		return route.toUrl();
	}

	public static void initUrlAliases() {
		// Maps lower-case jump codes to the code looked up in ROUTE_TABLE; two aliases,
		// ticketorder and vacationorder, share one target.
		URL_ALIASES.put("flight_inquire", "flight_inland_inquire");
		URL_ALIASES.put("ticketorder", "vacation_tour_orderdetail");
		URL_ALIASES.put("overseahotel", "hotel_oversea_detail");
		URL_ALIASES.put("overseahotelorder", "hotel_oversea_orderdetail");
		URL_ALIASES.put("grouponhotelorder", "hotel_groupon_orderdetail");
		URL_ALIASES.put("hotelcommentsubmit", "hotel_inland_comment");
		URL_ALIASES.put("hotel_inquire", "hotel_inland_inquire");
		URL_ALIASES.put("trainorder", "train_orderdetail");
		URL_ALIASES.put("internationalflightorder", "flight_int_orderdetail");
		URL_ALIASES.put("vacationorder", "vacation_tour_orderdetail");
		URL_ALIASES.put("inlandhotel", "hotel_inland_detail");
		URL_ALIASES.put("normalhotelorder", "hotel_inland_orderdetail");
		URL_ALIASES.put("inlandflightorder", "flight_inland_orderdetail");
	}

	public static void jumpTo(CtripBaseActivity activity, Intent intent) {
		Uri appUri = intent.getData();
		if ((NetworkConfig.testEnv) && (appUri != null)) {
			StringBuilder debugTitle = new StringBuilder();
			debugTitle.append("AppURL:[");
			debugTitle.append(appUri.toString());
			debugTitle.append("]");
		}
		// Marks on the application that at least one URL jump has happened.
		if (!BaseApplication.getInstance().urlJumped) {
			BaseApplication.getInstance().urlJumped = true;
		}

		if (appUri != null) {
			String url = appUri.toString();
			LogUtil.e("url==" + url);

			// Destination addresses skip the jump-code handling entirely.
			if (url.startsWith(H5Dispatcher.DESTINATION_SCHEME)) {
				H5Dispatcher.dispatchDestination(activity, url);
				return;
			}
		}

		Map<String, String> valueMap = CtripURLUtil.getValueMap(appUri);
		String jumpCode = "";
		if (appUri != null) {
			List<String> pathSegments = appUri.getPathSegments();
			if ((pathSegments != null) && (pathSegments.size() > 0)) {
				jumpCode = pathSegments.get(0);
			}
		}
		LogUtil.e("jumpcode==" + jumpCode);
		if (StringUtil.emptyOrNull(jumpCode)) {

			LogUtil.e("jumpcode==" + false);

			// show home page
			Intent intentHome = new Intent(activity.getApplicationContext(), GolfHomeActivity.class);
			activity.startActivity(intentHome);
			return;
		}

		// Filled on first use, so openUrl and jumpTo work without calling initUrlAliases
		// beforehand.
		if (URL_ALIASES.isEmpty()) {
			initUrlAliases();
		}
		if (ROUTE_TABLE.isEmpty()) {
			ROUTE_TABLE = RouteTable.buildRoutes();
		}

		// Alias lookup ignores case because the keys are lower case and the code is lowered, but
		// the route lookup below compares the resulting code exactly.
		if (URL_ALIASES.containsKey(jumpCode.toLowerCase())) {
			jumpCode = URL_ALIASES.get(jumpCode.toLowerCase());
		}

		boolean isValidationUrl = ROUTE_TABLE.containsKey(jumpCode);
		if (isValidationUrl) {
			H5Navigator.openH5Url(activity, applyUrlParams(jumpCode, appUri));
			return;
		}
		// Reached for any non-empty code that, after aliasing, is not a RouteTable key.
		UiUtil.showToast(activity.getString(R.string.hybrid_jump_cannot_find_page));
	}

}
