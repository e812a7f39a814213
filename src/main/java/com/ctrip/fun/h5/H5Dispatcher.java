/*
 * Routes app links into web and native screens. dispatchDestination takes the segment after the
 * destination scheme as an action key, looks up an H5ActionHandler through ActionEntityType, and
 * passes it every query parameter as a name-to-value map. getQueryParameterNames supplies those
 * names. The other methods build Intents for H5Container, putting the page address under "load
 * url" and the title under "url title".
 */
package com.ctrip.fun.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.model.ActionEntityType;
import com.ctrip.fun.util.UrlJumper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class H5Dispatcher {
	
	public static String WEBAPP_SCHEME = "iwan://wireless/webapp/";
	
	public static String DESTINATION_SCHEME = "ctrip://wireless/destination";
	

	
	public static void dispatchDestination(Activity activity,String url){
		String path = url.replace(DESTINATION_SCHEME +"/", "");
		int index = path.contains("?") ? path.indexOf("?") : path.length();
		String firstParam = path.substring(0,index);
		// The URL is parsed as given, so values are decoded once, by
		// getQueryParameter.
		Uri uri = Uri.parse(url);
		H5ActionHandler handler = ActionEntityType.getActionHolder(firstParam);
		Map<String,String> paramMap = new HashMap<String,String>();
		Set<String> paramNames = getQueryParameterNames(uri);
		for(String paramName : paramNames){
			paramMap.put(paramName, uri.getQueryParameter(paramName));
		}
		// An unknown action key yields no handler, and the link is then dropped without any error.
		if(handler!=null){
			handler.execute(activity, paramMap);
		}
	}

	/*
	 * 解析URI查询串中的参数名（保持原有顺序）
	 */
	private static Set<String> getQueryParameterNames(Uri uri) {
		// Splits the raw query on '&' and treats the text before the first '=' of each segment as
		// the name, or the whole segment if it has no '='. The LinkedHashSet drops repeated names,
		// so "a=1&b&a=2" gives [a, b]. dispatchDestination then reads only the first value of a
		// repeated name.
		if (uri.isOpaque()) {
			throw new UnsupportedOperationException("This isn't a hierarchical URI.");
		}
		String query = uri.getEncodedQuery();
		if (query == null) {
			return Collections.emptySet();
		}
		Set<String> names = new LinkedHashSet<String>();
		int start = 0;
		do {
			int next = query.indexOf('&', start);
			int end = (next == -1) ? query.length() : next;
			int separator = query.indexOf('=', start);
			if (separator > end || separator == -1) {
				separator = end;
			}
			names.add(Uri.decode(query.substring(start, separator)));
			// Moving past the '&' lets a trailing '&' end the loop without adding an empty name.
			start = end + 1;
		} while (start < query.length());
		return Collections.unmodifiableSet(names);
	}
	
	
    private static Intent createH5Intent(Context context,String path,String title){
        String loadUrl = String.valueOf(WebAppPaths.getWebAppRootUrl()) + path;
        Intent lres = new Intent(context, H5Container.class);
        lres.putExtra("load url", loadUrl);
        lres.putExtra("url title", title);
        return lres;
    }

    /*
     * 打开内嵌的H5容器
     */
	public static void startH5Page(Activity activity,String uri,String title) {
		// The given path is appended to WebAppPaths.getWebAppRootUrl(), so it must be relative to
		// the web app root rather than a full URL.
		Intent h5Intent = createH5Intent(activity, uri,title);
		activity.startActivity(h5Intent);
	}
    
    
	/**
	 * 打开任意web
	 * @param url
	 */
	public static void openWebUrl(Activity activity, String url, String title) {
		// The decoded form is used only to read the scheme. A URL without a scheme goes straight
		// to the embedded container. Otherwise UrlJumper.openUrl gets the first try, and the
		// container opens only when it returns false. The container always receives the undecoded
		// URL.
		if (activity!=null) {
			Uri uri = Uri.parse(Uri.decode(url));
			String scheme = uri.getScheme();
			if (scheme == null || !UrlJumper.openUrl(url)) {
				Intent intent = new Intent(activity, H5Container.class);
				intent.putExtra("load url", url);
				intent.putExtra("url title", title == null ? "" : title);
				activity.startActivity(intent);
			}
		}
	}

}
