/*
 * Every public method ends in showDialogFragment. The short forms fill a
 * CtripDialogExchangeModelBuilder with a type, tag, texts and flags, and showOnActivity turns it
 * into a model on the activity's support fragment manager. showDialogFragment then chooses the
 * fragment class from the type, passes the builder in the arguments and commits the show under the
 * model's tag, recording that tag on the activity. The many names with the same parameters are
 * plain aliases of four shapes: model-based, one button (SINGLE), two buttons (EXCUTE) and
 * progress (PROGRESS).
 */
package com.ctrip.fun.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.dialog.CtripCustomerDialogFragment;
import com.ctrip.fun.fragment.dialog.CtripExcuteInfoDialogFragment;
import com.ctrip.fun.fragment.dialog.CtripProcessDialogFragment;
import com.ctrip.fun.fragment.dialog.CtripSingleInfoDialogFragment;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;

/**
 * Shows the app's dialogs. The dialog type picks the fragment; button callbacks go to the given
 * fragment when it listens, else to the activity. The short forms below build the model from
 * their arguments. Returns null when there is nowhere to show the dialog.
 */
public class DialogManager {

	/**
	 * Content text of the default loading dialog built by showLoadingDialog(activity).
	 */
	private static final String LOADING_TEXT = "请稍候...";

	public static CtripBaseDialogFragment showDialogFragment(FragmentManager fragmentManager,
			CtripDialogExchangeModel model, Fragment fragment, CtripBaseActivity activity) {
		// The fragment's manager replaces the passed one before any null check, so a null
		// fragmentManager still works when the fragment is attached.
		if (fragment != null && fragment.getFragmentManager() != null) {
			// The target fragment must belong to the manager the dialog is shown in (a page
			// fragment's dialog goes to its parent's child manager).
			fragmentManager = fragment.getFragmentManager();
		}
		// Nothing is shown and null is returned when no manager or model is present or the
		// activity is finishing; a null activity skips only the finishing check.
		if (fragmentManager == null || model == null || (activity != null && activity.isFinishing())) {
			return null;
		}
		Bundle bundle = new Bundle();
		// Only the builder goes into the bundle, because the builder implements Serializable and
		// the model class does not.
		bundle.putSerializable(CtripBaseDialogFragment.DIALOG_MODEL_KEY, model.builder);
		CtripBaseDialogFragment dialog;
		// Any type other than SINGLE, EXCUTE or CUSTOMER, PROGRESS included, gets the process
		// dialog fragment.
		switch (model.getCtripDialogType()) {
		case SINGLE:
			dialog = CtripSingleInfoDialogFragment.newInstance(bundle);
			break;
		case EXCUTE:
			dialog = CtripExcuteInfoDialogFragment.newInstance(bundle);
			break;
		case CUSTOMER:
			dialog = CtripCustomerDialogFragment.newInstance(bundle);
			break;
		default:
			dialog = CtripProcessDialogFragment.newInstance(bundle);
			break;
		}
		if (fragment != null) {
			// Request code 0 is used for every dialog; the tag, not the code, is what tells the
			// dialogs apart.
			dialog.setTargetFragment(fragment, 0);
		}
		if (activity != null) {
			// The tag is recorded on the activity before the show is committed, and only when an
			// activity was passed.
			activity.dialogFragmentTags.add(model.getTag());
		}
		// The model's tag is both the fragment tag and the value the button callbacks receive, so
		// two dialogs sharing a tag cannot be told apart.
		dialog.show(fragmentManager.beginTransaction(), model.getTag());
		return dialog;
	}

	/**
	 * This and the next three methods take a ready model and differ only in name.
	 */
	public static CtripBaseDialogFragment showDialog(FragmentManager fragmentManager,
			CtripDialogExchangeModel model, Fragment fragment, CtripBaseActivity activity) {
		return showDialogFragment(fragmentManager, model, fragment, activity);
	}

	public static CtripBaseDialogFragment showCustomDialog(FragmentManager fragmentManager,
			CtripDialogExchangeModel model, Fragment fragment, CtripBaseActivity activity) {
		return showDialogFragment(fragmentManager, model, fragment, activity);
	}

	public static CtripBaseDialogFragment showExchangeDialog(FragmentManager fragmentManager,
			CtripDialogExchangeModel model, Fragment fragment, CtripBaseActivity activity) {
		return showDialogFragment(fragmentManager, model, fragment, activity);
	}

	public static CtripBaseDialogFragment show(FragmentManager fragmentManager,
			CtripDialogExchangeModel model, Fragment fragment, CtripBaseActivity activity) {
		return showDialogFragment(fragmentManager, model, fragment, activity);
	}

	private static CtripBaseDialogFragment showOnActivity(CtripBaseActivity activity,
			CtripDialogExchangeModelBuilder builder, Fragment fragment) {
		if (activity == null) {
			return null;
		}
		// The activity's own support fragment manager is the default here, but an attached
		// fragment still swaps in its own manager inside showDialogFragment.
		return showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), fragment, activity);
	}

	// One button: the callback is SingleButtonListener.onSingleBtnClick(tag).

	public static CtripBaseDialogFragment showSingleButtonDialogWithCallback(CtripBaseActivity activity,
			String tag, String title, String content, String buttonText, boolean backable,
			boolean spaceable, Fragment fragment) {
		// The tag is fixed at construction; only texts and flags are set afterwards.
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
		builder.setDialogTitle(title).setDialogContext(content).setSingleText(buttonText)
				.setBackable(backable).setSpaceable(spaceable);
		return showOnActivity(activity, builder, fragment);
	}

	public static CtripBaseDialogFragment showSingleButtonDialog(CtripBaseActivity activity, String tag,
			String title, String content, String buttonText, boolean backable, boolean spaceable) {
		// No target fragment is set, so the button callback does not go to a fragment.
		return showSingleButtonDialogWithCallback(activity, tag, title, content, buttonText, backable, spaceable, null);
	}

	/**
	 * The four methods below and this one all take tag before title and content, unlike the
	 * two-button forms.
	 */
	public static CtripBaseDialogFragment showSingleDialog(CtripBaseActivity activity, String tag,
			String title, String content, String buttonText, boolean backable, boolean spaceable) {
		return showSingleButtonDialog(activity, tag, title, content, buttonText, backable, spaceable);
	}

	public static CtripBaseDialogFragment showMessageDialog(CtripBaseActivity activity, String tag,
			String title, String content, String buttonText, boolean backable, boolean spaceable) {
		return showSingleButtonDialog(activity, tag, title, content, buttonText, backable, spaceable);
	}

	public static CtripBaseDialogFragment showAlertDialog(CtripBaseActivity activity, String tag,
			String title, String content, String buttonText, boolean backable, boolean spaceable) {
		return showSingleButtonDialog(activity, tag, title, content, buttonText, backable, spaceable);
	}

	public static CtripBaseDialogFragment showDialog(CtripBaseActivity activity, String tag,
			String title, String content, String buttonText, boolean backable, boolean spaceable) {
		// This showDialog overload is picked by four strings and two booleans; here the first
		// string is the tag, while in the two-button and progress overloads the tag is the third
		// string.
		return showSingleButtonDialog(activity, tag, title, content, buttonText, backable, spaceable);
	}

	// Two buttons: the callbacks are ButtonClickListener.onPositiveBtnClick/onNegtiveBtnClick(tag).

	public static CtripBaseDialogFragment showTwoButtonDialog(CtripBaseActivity activity, Fragment fragment,
			String title, String content, String tag, boolean backable, boolean spaceable,
			String positiveText, String negativeText) {
		// The texts are stored through the builder as given; a null text is kept as null rather
		// than the builder's default "".
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
		builder.setDialogTitle(title).setDialogContext(content).setPostiveText(positiveText)
				.setNegativeText(negativeText).setBackable(backable).setSpaceable(spaceable);
		return showOnActivity(activity, builder, fragment);
	}

	public static CtripBaseDialogFragment showTwoButtonDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, String positiveText,
			String negativeText) {
		// Every fragment-less two-button form passes null, so no target fragment is set.
		return showTwoButtonDialog(activity, null, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	public static CtripBaseDialogFragment showConfirmDialog(CtripBaseActivity activity, Fragment fragment,
			String title, String content, String tag, boolean backable, boolean spaceable,
			String positiveText, String negativeText) {
		return showTwoButtonDialog(activity, fragment, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	public static CtripBaseDialogFragment showConfirmDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, String positiveText,
			String negativeText) {
		return showTwoButtonDialog(activity, null, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	public static CtripBaseDialogFragment showExcuteDialog(CtripBaseActivity activity, Fragment fragment,
			String title, String content, String tag, boolean backable, boolean spaceable,
			String positiveText, String negativeText) {
		return showTwoButtonDialog(activity, fragment, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	public static CtripBaseDialogFragment showActionDialog(CtripBaseActivity activity, Fragment fragment,
			String title, String content, String tag, boolean backable, boolean spaceable,
			String positiveText, String negativeText) {
		return showTwoButtonDialog(activity, fragment, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	public static CtripBaseDialogFragment showDoubleButtonDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, String positiveText,
			String negativeText) {
		return showTwoButtonDialog(activity, null, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	public static CtripBaseDialogFragment showCustomDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, String positiveText,
			String negativeText) {
		return showTwoButtonDialog(activity, null, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	/**
	 * Told apart from the single-button and progress showDialog overloads only by its last two
	 * parameters being strings; the order is title, content, tag.
	 */
	public static CtripBaseDialogFragment showDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, String positiveText,
			String negativeText) {
		return showTwoButtonDialog(activity, null, title, content, tag, backable, spaceable, positiveText, negativeText);
	}

	// Progress: the cancel button, shown when bussinessCancleable, calls onSingleBtnClick(tag).

	public static CtripBaseDialogFragment showProcessDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, boolean bussinessCancleable) {
		// The progress forms pass no fragment, so a progress dialog never gets a target fragment.
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
		builder.setDialogTitle(title).setDialogContext(content).setBackable(backable)
				.setSpaceable(spaceable).setBussinessCancleable(bussinessCancleable);
		return showOnActivity(activity, builder, null);
	}

	public static CtripBaseDialogFragment showProgressDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, boolean bussinessCancleable) {
		return showProcessDialog(activity, title, content, tag, backable, spaceable, bussinessCancleable);
	}

	public static CtripBaseDialogFragment showLoadingDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, boolean bussinessCancleable) {
		return showProcessDialog(activity, title, content, tag, backable, spaceable, bussinessCancleable);
	}

	public static CtripBaseDialogFragment showCustomLoadingDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, boolean bussinessCancleable) {
		return showProcessDialog(activity, title, content, tag, backable, spaceable, bussinessCancleable);
	}

	/**
	 * Three booleans select this progress overload; the third one controls the cancel button.
	 */
	public static CtripBaseDialogFragment showDialog(CtripBaseActivity activity, String title,
			String content, String tag, boolean backable, boolean spaceable, boolean bussinessCancleable) {
		return showProcessDialog(activity, title, content, tag, backable, spaceable, bussinessCancleable);
	}

	public static CtripBaseDialogFragment showLoadingDialog(CtripBaseActivity activity) {
		// Traced: empty title, LOADING_TEXT as content, empty tag, dismissible by back, not
		// dismissed by an outside touch, and no cancel button; the empty tag is what gets recorded
		// on the activity and used as the fragment tag.
		return showProcessDialog(activity, "", LOADING_TEXT, "", true, false, false);
	}

	/**
	 * Both methods below are aliases of showLoadingDialog(activity).
	 */
	public static CtripBaseDialogFragment showProgressDialog(CtripBaseActivity activity) {
		return showLoadingDialog(activity);
	}

	public static CtripBaseDialogFragment createLoadingDialog(CtripBaseActivity activity) {
		return showLoadingDialog(activity);
	}
}
