/*
 * Test action for a personal account: once logged in, it requests the voucher list with the shared
 * token.
 */
package com.ctrip.fun.testcase;

import ctrip.business.user.PersonVouchersListResponse;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 个人用户的接口测试
 */
public class PersonImplAction extends BaseLoginAction {

	private static final long serialVersionUID = 1L;

	public PersonImplAction(String userName, String password) {
		super(userName, password);
	}

	@Override
	public void action(final InterfaceTestActivity activity) throws Exception {
		// Both outcomes report stage RESULT_VOUCHERS, which the activity treats as final, so it
		// sets finished and stores the response or error.
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object obj) {
				PersonVouchersListResponse response = (PersonVouchersListResponse) obj;
				handleVouchers(response);
			}

			public void handleVouchers(PersonVouchersListResponse response) {
				activity.getResponseListener().handleResult(
						LoginConstants.RESULT_VOUCHERS, response);
			}

			@Override
			public void onFail(ErrorResponseModel errorInfo) {
				activity.getResponseListener().handleError(
						LoginConstants.RESULT_VOUCHERS, errorInfo);
			}
		};
		// Reads LoginConstants.loginToken at call time, so it must run after the login reply has
		// stored the token.
		ModuleManager.getGolfSender().sendGetPersonVouchersList(callback,
				LoginConstants.loginToken, 0, "", 0, 0, 20, "D", "ASC");

	}

}
