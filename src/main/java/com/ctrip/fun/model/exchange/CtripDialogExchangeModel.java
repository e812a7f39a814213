/*
 * A read-only view over its builder. The builder collects a dialog's type, tag, texts and flags
 * through chained setters, creat wraps it, and every getter reads the builder field directly. The
 * model keeps the same builder instance, so a setter called after creat still changes what the
 * model reports.
 */
package com.ctrip.fun.model.exchange;

import android.view.Gravity;

import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.model.CtripDialogType;

import java.io.Serializable;

/**
 * Describes a dialog for DialogManager. Only the builder travels to the dialog fragment (it is
 * Serializable); the getters read its fields.
 */
public class CtripDialogExchangeModel {

	/**
	 * Public so DialogManager can put it into a bundle, which the model itself cannot go into.
	 */
	public final CtripDialogExchangeModelBuilder builder;

	/**
	 * Private, so creat is the only way to make a model.
	 */
	private CtripDialogExchangeModel(CtripDialogExchangeModelBuilder builder) {
		this.builder = builder;
	}

	public CtripDialogType getCtripDialogType() {
		return builder.ctripDialogType;
	}

	public String getTag() {
		return builder.tag;
	}

	public String getDialogTitle() {
		return builder.dialogTitle;
	}

	public String getDialogContext() {
		return builder.dialogContext;
	}

	public String getPostiveText() {
		return builder.postiveText;
	}

	public String getNegativeText() {
		return builder.negativeText;
	}

	public String getSingleText() {
		return builder.singleText;
	}

	public int getGravity() {
		return builder.gravity;
	}

	public boolean isBackable() {
		return builder.backable;
	}

	public boolean isSpaceable() {
		return builder.spaceable;
	}

	public boolean isBussinessCancleable() {
		return builder.bussinessCancleable;
	}

	public String getOldTag() {
		return builder.oldTag;
	}

	public CtripDialogType getOldCtripDialogType() {
		return builder.oldCtripDialogType;
	}

	public ContentViewProvider getCustomerFragmentCallBack() {
		return builder.customerFragmentCallBack;
	}

	public static class CtripDialogExchangeModelBuilder implements Serializable {
		private CtripDialogType ctripDialogType;
		private String tag;
		/**
		 * Texts default to "" so a dialog without a given text reads "" rather than null; a
		 * builder is centred, closes on back, stays open on an outside touch and shows the cancel
		 * button unless a setter changes it.
		 */
		private String dialogTitle = "";
		private String dialogContext = "";
		private String postiveText = "";
		private String negativeText = "";
		private String singleText = "";
		private int gravity = Gravity.CENTER;
		private boolean backable = true;
		private boolean spaceable = false;
		private boolean bussinessCancleable = true;
		/**
		 * This class has no setter for oldTag, oldCtripDialogType or customerFragmentCallBack, so
		 * their getters return the null they start with.
		 */
		private String oldTag;
		private CtripDialogType oldCtripDialogType;
		// A view provider cannot be serialized; it only reaches a dialog created in this process.
		private transient ContentViewProvider customerFragmentCallBack;

		/**
		 * Type and tag have no setters, so they are fixed when the builder is made.
		 */
		public CtripDialogExchangeModelBuilder(CtripDialogType ctripDialogType, String tag) {
			this.ctripDialogType = ctripDialogType;
			this.tag = tag;
		}

		public CtripDialogExchangeModelBuilder setDialogTitle(String dialogTitle) {
			this.dialogTitle = dialogTitle;
			return this;
		}

		public CtripDialogExchangeModelBuilder setDialogContext(String dialogContext) {
			this.dialogContext = dialogContext;
			return this;
		}

		public CtripDialogExchangeModelBuilder setPostiveText(String postiveText) {
			this.postiveText = postiveText;
			return this;
		}

		public CtripDialogExchangeModelBuilder setNegativeText(String negativeText) {
			this.negativeText = negativeText;
			return this;
		}

		public CtripDialogExchangeModelBuilder setSingleText(String singleText) {
			this.singleText = singleText;
			return this;
		}

		public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
			this.backable = backable;
			return this;
		}

		public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
			this.spaceable = spaceable;
			return this;
		}

		public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean bussinessCancleable) {
			this.bussinessCancleable = bussinessCancleable;
			return this;
		}

		/**
		 * Each call wraps the same builder, so all models made from one builder share its state.
		 */
		public CtripDialogExchangeModel creat() {
			return new CtripDialogExchangeModel(this);
		}
	}
}
