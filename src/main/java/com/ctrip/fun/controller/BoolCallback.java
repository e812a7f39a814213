/*
 * Single-method listener that AppState.fireBoolCallbacks calls with one boolean result.
 */
package com.ctrip.fun.controller;

public interface BoolCallback {

	void onResult(boolean result);

}
