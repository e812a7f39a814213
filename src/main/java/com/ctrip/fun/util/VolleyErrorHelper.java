/*
 * Turns Volley request failures, passed as plain Objects, into user-facing text from string
 * resources or into integer codes. getErrorMessage checks the error type in a fixed order and, for
 * server and auth failures, reads an "error" field from a JSON response body; getErrorCode maps
 * the same types to numbers.
 */
package com.ctrip.fun.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garnemex.golf.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class VolleyErrorHelper {
	/**
	 * Returns appropriate message which is to be displayed to the user against
	 * the specified error object.
	 */
    public static String getErrorMessage(Object error, Context context) {
    	// A null context or null resources returns an empty string. Checks run timeout, then
    	// server, then network; anything else, including a null error or a non-Volley object, gets
    	// the generic service failure string.
    	if (context != null && context.getResources() != null) {
			if (isTimeoutError(error)) {
				return context.getResources().getString(R.string.commom_error_network_timeout);
			} else if (isServerError(error)) {
				return getServerErrorMessage(error, context);
			} else if (isNetworkError(error)) {
				return context.getResources().getString(R.string.commom_error_net_unconnect);
			} else {
				return context.getResources().getString(R.string.commom_error_service_fail);
			}
    	} else {
    		return "";
    	}
    }
    
    /**
     * Determines whether the error is related to network
     */
    public static boolean isNetworkError(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }
    
    /**
     * Determines whether the error is related to server
     */
    public static boolean isServerError(Object error) {
        // AuthFailureError counts as a server error, so its message also comes from the response
        // body.
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }
    
    public static boolean isTimeoutError(Object error) {
    	return (error instanceof TimeoutError);
    }
    
    public static int getErrorCode(Object error) {
    	// The first matching type wins; for example, a ServerError yields 18, and a null or
    	// unrelated object yields 22.
    	int errorCode = 22;
    	
    	if (error instanceof TimeoutError) {
    		errorCode = 20;
    	} else if (error instanceof ServerError) {
    		errorCode = 18;
    	} else if (error instanceof AuthFailureError) {
    		errorCode = 19;
    	} else if (error instanceof NetworkError) {
    		errorCode = 16;
    	} else if (error instanceof NoConnectionError) {
    		errorCode = 17;
    	} else {
    		errorCode = 22;
    	}
    	
    	return errorCode;
    }
    
    @SuppressWarnings("unchecked")
	private static String getServerErrorMessage(Object error, Context context) {
    	String errStr = "";
    	// The cast holds because the only caller reaches here after isServerError, whose two types
    	// are VolleyError subclasses.
    	VolleyError volleyError = (VolleyError) error;
    	NetworkResponse networkResponse = volleyError.networkResponse;
    	if (networkResponse != null) {
	        // Only 401, 404 and 422 bodies are parsed; any other status, or a missing response,
	        // gives the generic service failure string.
	        switch (networkResponse.statusCode) {
		        case 401:
		        case 404:
		        case 422:
		        	// Bytes are decoded with the platform default charset. A body of
		        	// {"error":"token expired"} returns "token expired". Valid JSON without that
		        	// key falls back to the error's own message, and unparsable text is caught and
		        	// falls back the same way; that message can be null.
		        	String errMsg = new String(networkResponse.data);
		            try {
		            	Gson gson = new Gson();
		            	Map<String, String> mData = gson.fromJson(errMsg, new TypeToken<Map<String, String>>(){}.getType());
		            	if (mData != null && mData.containsKey("error")) {
		            		errStr = (String) mData.get("error");
		            	} else {
		            		errStr = ((VolleyError) error).getMessage();
		            	}
		            } catch (Exception e) {
		                // invalid data received from server
		            	e.printStackTrace();
		            	errStr = ((VolleyError) error).getMessage();
		            }
		            break;
		        default:
		        	errStr = context.getResources().getString(R.string.commom_error_service_fail);
		        	break;
	        }
    	} else {
    		errStr = context.getResources().getString(R.string.commom_error_service_fail);
    	}
    	
    	return errStr;
    }
}
