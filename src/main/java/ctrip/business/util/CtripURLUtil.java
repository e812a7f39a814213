/*
 * Turns a uri's query string into a name-to-value map.
 */
package ctrip.business.util;

import android.net.Uri;

import java.util.HashMap;

public class CtripURLUtil {
	/**
	 * The decoded query parameters of the uri; empty for a null uri or one without a query. A name
	 * given twice keeps its last value.
	 */
	public static HashMap<String, String> getValueMap(Uri uri) {
		HashMap<String, String> map = new HashMap<String, String>();
		String query = uri == null ? null : uri.getEncodedQuery();
		if (StringUtil.emptyOrNull(query)) {
			return map;
		}
		// Pairs are split on the encoded text before decoding, so an encoded & or = inside a value
		// stays part of it, and a pair without = maps to "". E.g. "a=1&b&a=%262" gives a to "&2"
		// and b to "".
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int index = pair.indexOf('=');
			String key = index < 0 ? pair : pair.substring(0, index);
			String value = index < 0 ? "" : pair.substring(index + 1);
			map.put(Uri.decode(key), Uri.decode(value));
		}
		return map;
	}
}
