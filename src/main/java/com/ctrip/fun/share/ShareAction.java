/*
 * Single entry point for one way of sharing content from an activity.
 */
package com.ctrip.fun.share;

import android.app.Activity;

public interface ShareAction { 
    
	public void share(Activity activity);
}
