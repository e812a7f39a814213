/*
 * Picks the text to show for a failed request. It uses the server's own message when that is
 * non-empty, and otherwise a localized string chosen from the error code and read through the
 * application context held by BusinessController.
 */
package com.ctrip.fun.util;

import android.content.Context;
import android.text.TextUtils;

import com.garnemex.golf.R;

import ctrip.business.controller.BusinessController;
import ctrip.sender.ErrorResponseModel;

public class ErrorMessages {

	public static String getErrorMessage(ErrorResponseModel error) {
		String displayMessage = "";
		if (!TextUtils.isEmpty(error.message)) {
			displayMessage = error.message;
		} else {
			Context runtimeContext = BusinessController.getApplication();
			int resId;
			// Codes 20 and 408 share the timeout string; any code not listed, such as 404, falls
			// to the generic service failure string.
			switch (error.code) {
			case 16:
				resId = R.string.commom_error_network_unavailable;
				break;
			case 20:
				resId = R.string.commom_error_network_timeout;
				break;
			case 408:
				resId = R.string.commom_error_network_timeout;
				break;
			case 400:
				resId = R.string.commom_error_request_fail;
				break;
			case 403:
				resId = R.string.commom_error_service_reject;
				break;
			case 500:
				resId = R.string.commom_error_service_inner_fail;
				break;
			case 503:
				resId = R.string.commom_error_service_nouser;
				break;
			default:
				resId = R.string.commom_error_service_fail;
				break;
			}
			displayMessage = runtimeContext.getResources().getString(resId);
		}
		return displayMessage;
	}

}
