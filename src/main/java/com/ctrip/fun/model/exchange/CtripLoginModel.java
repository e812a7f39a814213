/*
 * Uses the same builder pattern as the dialog model: LoginModelBuilder holds the login type, a
 * source id and two flags, and creat wraps it. The model exposes only isGoHome; the builder's
 * other fields are private with no getter here.
 */
package com.ctrip.fun.model.exchange;

import java.io.Serializable;

/**
 * Describes a login request. LoginHelper passes only the builder to LoginActivity.
 */
public class CtripLoginModel {

	public final LoginModelBuilder builder;

	private CtripLoginModel(LoginModelBuilder builder) {
		this.builder = builder;
	}

	public boolean isGoHome() {
		return builder.isGoHome;
	}

	public static class LoginModelBuilder implements Serializable {
		private int loginType;
		/**
		 * The one-argument constructor leaves sourceId at "", with showMemberOrNot true and
		 * isGoHome false.
		 */
		private String sourceId = "";
		private boolean showMemberOrNot = true;
		private boolean isGoHome = false;

		public LoginModelBuilder(int loginType) {
			this.loginType = loginType;
		}

		public LoginModelBuilder(int loginType, String sourceId) {
			this.loginType = loginType;
			this.sourceId = sourceId;
		}

		public LoginModelBuilder setShowMemberOrNot(boolean showMemberOrNot) {
			this.showMemberOrNot = showMemberOrNot;
			return this;
		}

		public LoginModelBuilder setIsGoHome(boolean isGoHome) {
			this.isGoHome = isGoHome;
			return this;
		}

		public CtripLoginModel creat() {
			return new CtripLoginModel(this);
		}
	}
}
