/*
 * Maps each constant of this enum to the H5ActionHandler it was built with, and finds a handler by
 * the constant's name through a map that a static block fills once, when the class loads.
 */
package com.ctrip.fun.model;

import com.ctrip.fun.h5.H5ActionHandler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ActionEntityType {

	;

	/**
	 * Keys are constant names from type.name(), so a key that matches no constant makes
	 * getActionHolder(String) return null.
	 */
	private static Map<String, H5ActionHandler> actionHolders = new HashMap<String, H5ActionHandler>();

	static {
		EnumSet<ActionEntityType> allEntitys = EnumSet.allOf(ActionEntityType.class);
		for (ActionEntityType type : allEntitys) {
			actionHolders.put(type.name(), type.getActionHolder());
		}
	}

	H5ActionHandler actionHolder;

	ActionEntityType(H5ActionHandler actionHolder) {
		this.actionHolder = actionHolder;
	}

	public H5ActionHandler getActionHolder() {
		return actionHolder;
	}

	public static H5ActionHandler getActionHolder(String key) {
		return actionHolders.get(key);
	}

}
