/*
 * Test screen that runs one PersonAction taken from its launching Intent and records the final
 * outcome. A login reply arrives in handleResult, which stores the token and then runs the action.
 * The action's reply, or any error, sets finished and result for a caller to read.
 */
package com.ctrip.fun.testcase;

import android.app.Activity;
import android.os.Bundle;

import ctrip.business.user.UserInfoResponse;
import ctrip.sender.ErrorResponseModel;

/**
 * 测试接口权限的测试用Activity
 */
public class InterfaceTestActivity extends Activity implements
		ResponseListener {

	public boolean finished = false;
	public PersonAction action;
	public Object result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = (PersonAction) getIntent().getSerializableExtra(
				"interfaceAction");
		if (null != action) {
			try {
				if (action.needLogin()) {
					action.login(this);
				} else {
					action.action(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handleResult(int resultStage, Object result) {
		if (resultStage == LoginConstants.RESULT_USER_INFO) {

			// A login reply of any other type still runs the action, only with whatever token was
			// already stored.
			UserInfoResponse response = (result instanceof UserInfoResponse) ? (UserInfoResponse) result
					: null;
			if (response != null) {
				LoginConstants.loginToken = response.token;
			}

			try {
				action.action(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			finished = true;
			this.result = result;
		}
	}

	@Override
	public void handleError(int resultStage, ErrorResponseModel error) {
		// An error from any stage, login included, ends the run with the error model as the
		// result.
		finished = true;
		this.result = error;
	}

	public Object getResult() {
		return result;
	}

	public ResponseListener getResponseListener() {
		return this;
	}
}
