/*
 * Opens the app's embedded web screens. Each method builds an Intent for one of four container
 * activities and puts the page address in "load url" and the title in "url title". Some methods
 * also add a page key ("umeng page"), a toolbar flag, an edit flag, the model type or the game
 * model. The address comes from a raw string, from a module root given by WebAppPaths, or from an
 * H5JumpModel passed to the travel, pay or game URL builders, which are chosen by the TYPE_*
 * constants. broadcastWebViewUpdate instead sends the "update web view" action so already-open web
 * views can refresh.
 */
package com.ctrip.fun.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.h5.activity.H5AdvContainer;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.activity.H5GameContainer;
import com.ctrip.fun.h5.activity.H5ScoreVoteDetail;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.h5.url.H5PayURL;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.model.exchange.H5JumpModel;

import ctrip.business.util.CtripURLUtil;
import ctrip.business.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述: 内嵌H5导航器
 */
public class H5Navigator {
	
	/**
	 * These values are compared with H5JumpModel.getModelType() to pick a URL builder. A model
	 * with any other type produces no URL and starts nothing.
	 */
	public final static int TYPE_TRAVEL=6;
	public final static int TYPE_PAY=7;
	public final static int TYPE_GAME=8;


	/**
	 * 通知webView :数据已更新，刷新数据
	 * 
	 */
	public static void broadcastWebViewUpdate(Activity activity) {
		// The Intent has only an action, so it reaches every registered receiver for "update web
		// view".
		Intent intent = new Intent();
		intent.setAction("update web view");
		activity.sendBroadcast(intent);
	}
	
	
	/*
	 * 打开一个H5 的URL
	 */
	public static void openH5Url(Activity activity, String urlString) {
		// Reads path, page and title from the link's query and rebuilds the address as the module
		// root plus page. Every other parameter, including title, is re-appended unencoded. For
		// example, "?path=golf&page=list.html&id=3" becomes getModulePath("golf") +
		// "list.html?id=3". The map is a HashMap, so the order of the re-appended parameters is
		// not kept.
		if (StringUtil.emptyOrNull(urlString) || activity == null) return;
		HashMap<String,String> paramMap = CtripURLUtil.getValueMap(Uri.parse(urlString));
		String path = paramMap.get("path");
		String page = paramMap.get("page");
		String title = paramMap.get("title");
		String baseUrl =  WebAppPaths.getModulePath(path) + page;
		String paramPickedUrl = "";
		for(Map.Entry<String, String> entry : paramMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if(key.equalsIgnoreCase("page") || key.equalsIgnoreCase("path"))
				continue;
			paramPickedUrl+="&"+key+"="+value;
		}
		// Each pair was added with a leading '&', so the first one is removed before the '?' is
		// inserted.
		if(paramPickedUrl.startsWith("&")){
			paramPickedUrl=paramPickedUrl.substring(1, paramPickedUrl.length());
		}
		if (!StringUtil.emptyOrNull(paramPickedUrl)) {
			baseUrl = baseUrl+"?"+paramPickedUrl;
		}
		if (!StringUtil.emptyOrNull(baseUrl)) {
			Intent intent = new Intent(BaseApplication.getInstance(),
					H5Container.class);
			intent.putExtra("load url", baseUrl);
			if(!StringUtil.emptyOrNull(title)){
				intent.putExtra("url title", title);				
			}
			activity.startActivity(intent);
		}
	}
	
	
	
	/**
	 * A non-empty title argument takes priority over the link's "title" parameter. If both are
	 * empty, no title extra is set.
	 */
	public static void openAdvH5Url(Activity activity, String urlString,String title,boolean showToolBar) {
		if(activity == null || StringUtil.emptyOrNull(urlString)) return;
		Intent intent = new Intent(BaseApplication.getInstance(),
				H5AdvContainer.class);
		intent.putExtra("load url", urlString);
		intent.putExtra("show tool bar", showToolBar);
		HashMap<String,String> paramMap = CtripURLUtil.getValueMap(Uri.parse(urlString));
		if(StringUtil.emptyOrNull(title)){
			title = paramMap.get("title");			
		}
		if(!StringUtil.emptyOrNull(title)){
			intent.putExtra("url title", title);
		}
		activity.startActivity(intent);
	}
	
	
	public static void openAdvH5UrlWithToolbar(Activity activity, String urlString) {
		openAdvH5Url(activity,urlString,null,true);
	}
	
	/**
	 * 打开一个H5页面
	 * @param activity
	 * @param path
	 * @param title
	 */

	public static void openH5PageByPath(Activity activity,String path,String title) {
		// The path is used unchanged as the full load URL, with an empty page key.
		openH5Container(activity, path,title,"");
	}
	
	
	/**
	 * 打开一个H5 Page
	 * @param path
	 * @param page
	 * @param title
	 */
	public static void openH5PageWithFrom(Activity activity,String page, String title,String path) {
		// Builds a hash-routed address inside the module's index.html. For example, page "detail"
		// becomes <module root>index.html#detail?from=nopage, and "detail" is also sent as the
		// page key.
		if(StringUtil.emptyOrNull(page)) return;
		String baseUrl =  WebAppPaths.getModulePath(path);
		String urlString =  baseUrl+"index.html#"+page+"?from=nopage";
		openH5Container(activity, urlString, title,page);
	}
	
	/**
	 * Unlike openH5Url, this passes title and page through even when they are null or empty.
	 */
	public static void openH5Container(Activity activity,String urlString,String title,String page) {
		if(StringUtil.emptyOrNull(urlString)) return;
		Intent intent = new Intent(BaseApplication.getInstance(),
				H5Container.class);
		intent.putExtra("load url", urlString);
		intent.putExtra("url title", title);
		intent.putExtra("umeng page", page);
		activity.startActivity(intent);
	}
	
	/**
	 * Same as openH5Container, plus the boolean "USERINFO_EDIT" extra.
	 */
	public static void openH5WithMode(Activity activity,String urlString,String title,String page,boolean editable) {
		if(StringUtil.emptyOrNull(urlString)) return;
		Intent intent = new Intent(BaseApplication.getInstance(),
				H5Container.class);
		intent.putExtra("load url", urlString);
		intent.putExtra("url title", title);
		intent.putExtra("umeng page", page);
		intent.putExtra("USERINFO_EDIT", editable);
		activity.startActivity(intent);
		
	}
	
	
	
	
	/**
	 * 打支付、旅游
	 * 
	 * @param activity
	 * @param model
	 */
	public static void openTravelOrPay(Activity activity, H5JumpModel model) {
		// The page key is the text between '#' and '?', so "...#orderDetail?id=1" gives
		// "orderDetail". A URL without '?' makes substring throw, and the catch then leaves the
		// key out.
		if(activity == null || model == null) return ;
			Intent intent = new Intent(BaseApplication.getInstance(), H5Container.class);
			String url = "";
			switch (model.getModelType()) {
			case TYPE_TRAVEL:
				url = H5TravelURL.buildUrl(model.getTravelUrlType(),model.getModel());
				break;
			case TYPE_PAY:
				url = H5PayURL.buildUrl(model.getPayUrlType(),model.getModel());
				break;
			default:
				break;
			}
			if (!StringUtil.emptyOrNull(url)) {
				intent.putExtra("load url", url);
				intent.putExtra("url title", model.getTitle());
				intent.putExtra("MODEL_TYPE", model.getModelType());
				try {
					intent.putExtra("umeng page", url.substring(url.indexOf("#") + 1, url.indexOf("?")));					
				} catch (Exception e) {
				}
				activity.startActivity(intent);
			}
	}
	
	
	
	/**
	 * 打开跟球相关H5页面
	 * 
	 * @param activity
	 * @param model
	 */
	public static void openGame(Activity activity, H5JumpModel model) {
		// The model object is also passed under EXTRA_GAME_MODE. H5GameContainer reads it back as
		// an H5GameLeaderBoardJumpModel to fill its share and invite menu.
		if(activity == null || model == null) return;
			Intent intent = new Intent(BaseApplication.getInstance(), H5GameContainer.class);
			String url = "";
			switch (model.getModelType()) {
			case TYPE_GAME:
				url = H5GameURL.buildUrl(model.getGameUrlType(),model.getModel());
				break;
			default:
				break;
			}
			if (!StringUtil.emptyOrNull(url)) {
				intent.putExtra("load url", url);
				intent.putExtra("url title", model.getTitle());
				intent.putExtra(H5GameContainer.EXTRA_GAME_MODE, model.getModel());
				activity.startActivity(intent);
			}
	}
	
	/**
	 * Builds the same game URL but opens it in a plain H5Container, with no model extra and no
	 * game menu.
	 */
	public static void openGameWithoutMode(Activity activity, H5JumpModel model) {
		if(activity == null || model == null) return;
			Intent intent = new Intent(BaseApplication.getInstance(), H5Container.class);
			String url = "";
			switch (model.getModelType()) {
			case TYPE_GAME:
				url = H5GameURL.buildUrl(model.getGameUrlType(),model.getModel());
				break;
			default:
				break;
			}
			if (!StringUtil.emptyOrNull(url)) {
				intent.putExtra("load url", url);
				intent.putExtra("url title", model.getTitle());
				activity.startActivity(intent);
			}
	}
	
	
	
	/**
	 * H5ScoreVoteDetail inherits EXTRA_GAME_MODE from H5GameContainer, so it reads the model under
	 * the same key.
	 */
	public static void openScoreVoteDetail(Activity activity, H5JumpModel model) {
		if(activity == null || model == null) return;
			Intent intent = new Intent(BaseApplication.getInstance(), H5ScoreVoteDetail.class);
			String url = "";
			switch (model.getModelType()) {
			case TYPE_GAME:
				url = H5GameURL.buildUrl(model.getGameUrlType(),model.getModel());
				break;
			default:
				break;
			}
			if (!StringUtil.emptyOrNull(url)) {
				intent.putExtra("load url", url);
				intent.putExtra("url title", model.getTitle());
				intent.putExtra(H5ScoreVoteDetail.EXTRA_GAME_MODE, model.getModel());
				activity.startActivity(intent);
			}
	}
	
	
}
