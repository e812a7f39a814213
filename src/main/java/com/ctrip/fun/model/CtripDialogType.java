/*
 * Lists the dialog kinds as plain constants with no attached data.
 */
package com.ctrip.fun.model;

public enum CtripDialogType {
	SINGLE,EXCUTE,CUSTOMER,PROGRESS,DOLPHIN_PROGRESS
}
