/*
 * Base for bridge plugins: it holds the container the plugin was built with, forwards callbacks to
 * it, and offers an empty clear hook that subclasses override to stop their work.
 */
package com.ctrip.fun.h5.plugin;

import com.ctrip.fun.h5.activity.H5Container;

import org.json.JSONObject;

public class H5Plugin{
	
	protected H5Container h5Container;
	
	public H5Plugin(H5Container h5Container) {
		this.h5Container = h5Container;
	}
	
	public void clear(){}
	
	public void callBackToH5(String tagName,JSONObject jsonData){
		h5Container.callBackToH5(tagName, jsonData);
	}
	
	public void callBackToIwanH5(String tagName,JSONObject jsonData){
		h5Container.callBackToIwanH5(tagName, jsonData);
	}
	
	public H5Container getH5Container() {
		return h5Container;
	}
}
