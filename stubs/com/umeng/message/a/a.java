// Stand-in for the Umeng push SDK's message (not served by any registry): read from the message's JSON
// ("title", "text", "custom" and the "extra" object).
package com.umeng.message.a;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a {
	/** Title. */
	public String n;
	/** Text. */
	public String o;
	/** Custom content. */
	public String u;
	/** Extras. */
	public Map<String, String> B = new HashMap<String, String>();

	public a(JSONObject json) {
		n = json.optString("title");
		o = json.optString("text");
		u = json.optString("custom");
		JSONObject extra = json.optJSONObject("extra");
		if (extra != null) {
			for (Iterator<String> keys = extra.keys(); keys.hasNext();) {
				String key = keys.next();
				B.put(key, extra.optString(key));
			}
		}
	}
}
