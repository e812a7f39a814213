/*
 * Parses a bridge call's JSON string once, at construction. For null, empty or unparsable input
 * both getters return null; otherwise the callback tag defaults to an empty string.
 */
package com.ctrip.fun.h5.plugin;

import org.json.JSONObject;

public class H5URLCommand {

	private final String kTagNameKey = "callback_tagname";
	private String callbackTagName;
	private JSONObject argumentsDict;
	
	public H5URLCommand(String commandString){
		if(commandString!=null && commandString.length()>0){
			JSONObject json;
			try {
				json = new JSONObject(commandString);
				argumentsDict = json;
				callbackTagName = argumentsDict.optString(kTagNameKey, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String getCallbackTagName(){
		return callbackTagName;
	}
	
	public JSONObject getArgumentsDict(){
		return argumentsDict;
	}
}
