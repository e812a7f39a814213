/*
 * Defines the single callback used to run an in-app action with query parameters decoded from a
 * destination link.
 */
package com.ctrip.fun.h5;

import android.app.Activity;

import java.util.Map;

public interface H5ActionHandler {
	
	public void execute(Activity context, Map<String,String> params);
	
}
