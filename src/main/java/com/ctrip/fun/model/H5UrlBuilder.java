/*
 * Turns a map of Param entries into a query URL under a fixed scheme prefix.
 */
package com.ctrip.fun.model;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class H5UrlBuilder {

    private final String scheme = "ctrip://wireless/h5?";  //固定，h5
    public String path = "";
    public String action = "";
    public HashMap<String, Param> params = new HashMap<String, Param>();

    public H5UrlBuilder() {

    }

    public String toUrl() {
        StringBuffer sb = new StringBuffer("");
        if (params != null) {
            for (Map.Entry<String, Param> entry : params.entrySet()) {
                Param p = entry.getValue();
                // Only the value goes through Uri.encode; the name is appended as it is.
                sb.append(p.name).append("=").append(Uri.encode(p.value)).append("&");
            }
        }
        String url = scheme + sb.toString();
        // Drops the last character. That is the trailing & after the final pair, or the ? of the
        // prefix when params is empty or null. Pairs follow HashMap iteration order, not insertion
        // order.
        return url.substring(0, url.length() - 1);
    }
}
