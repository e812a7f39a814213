/*
 * Argument-less listener that AppState.fireVoidCallbacks calls once, then forgets.
 */
package com.ctrip.fun.controller;

public interface VoidCallback {

	void onEvent();

}
