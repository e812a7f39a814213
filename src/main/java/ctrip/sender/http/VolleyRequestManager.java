/*
 * Holds one process-wide Volley request queue. init must be called with a Context before
 * getRequestQueue, which otherwise throws IllegalStateException; calling init again replaces the
 * queue.
 */
package ctrip.sender.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyRequestManager {
    
    private static RequestQueue mRequestQueue;
    
    private VolleyRequestManager() {}
    
    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }
    
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("Not initialized");
        }
    }

}
