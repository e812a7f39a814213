/*
 * Single-method listener that receives three strings in one call.
 */
package com.ctrip.fun.controller;

public interface ThreeStringCallback {

	void onResult(String data1, String data2, String data3);
}
