/*
 * Shows one-button notices and two-button confirmations. Each builds an AlertDialog, shows it,
 * then replaces its window content with an app layout. Every button goes through dismissThen, so
 * the dialog closes before the caller's listener runs. Nothing is shown when AliveCheck reports
 * the activity dead. The many one-argument methods all end in show, using the app's
 * acknowledgement text.
 */
package com.ctrip.fun.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.util.AliveCheck;
import com.garnemex.golf.R;

/**
 * 简单的提示/确认对话框(布局同DialogManager的对话框)。
 */
public class AlertDialogUtil {

	public static void show(Activity activity, String message) {
		// No listener is passed, so the button only closes the dialog.
		showMessageDialog(activity, message, activity.getString(R.string.yes_i_konw), null);
	}

	public static void showAlert(Activity activity, String message) {
		show(activity, message);
	}

	public static void showAlertDialog(Activity activity, String message) {
		show(activity, message);
	}

	public static void showErrorDialog(Activity activity, String message) {
		show(activity, message);
	}

	public static void showMessage(Activity activity, String message) {
		show(activity, message);
	}

	/** 单按钮提示，点按钮关闭后回调listener(可为null)；页面已结束时不显示 */
	public static void showMessageDialog(Activity activity, String message, String buttonText,
			View.OnClickListener listener) {
		if (AliveCheck.isAnyDead(activity)) {
			return;
		}
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The back key closes the notice without calling listener.
		dialog.setCancelable(true);
		// The content is set on the window after show, replacing what the dialog installs when
		// shown.
		dialog.show();
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_error_layout, null);
		// The shared error layout's title is hidden, leaving only the message and the button.
		view.findViewById(R.id.title).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.content_text)).setText(message);
		TextView button = (TextView) view.findViewById(R.id.single_btn);
		button.setText(buttonText);
		button.setOnClickListener(dismissThen(dialog, listener));
		dialog.getWindow().setContentView(view);
	}

	public static void showConfirmDialog(Activity activity, String message, String okText, String cancelText,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		// This overload passes false for cancelable, so the back key does not close the dialog.
		showConfirmDialog(activity, message, okText, cancelText, okListener, cancelListener, false);
	}

	/** 双按钮确认：左边取消，右边确定；点按钮先关闭再回调(可为null)；页面已结束时不显示 */
	public static void showConfirmDialog(Activity activity, String message, String okText, String cancelText,
			View.OnClickListener okListener, View.OnClickListener cancelListener, boolean cancelable) {
		if (AliveCheck.isAnyDead(activity)) {
			return;
		}
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCancelable(cancelable);
		dialog.show();
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_excute_layout, null);
		((TextView) view.findViewById(R.id.content_text)).setText(message);
		TextView negative = (TextView) view.findViewById(R.id.lef_btn);
		TextView positive = (TextView) view.findViewById(R.id.right_btn);
		// Empty texts leave the layout's own button labels in place.
		if (!TextUtils.isEmpty(cancelText)) {
			negative.setText(cancelText);
		}
		if (!TextUtils.isEmpty(okText)) {
			positive.setText(okText);
		}
		negative.setOnClickListener(dismissThen(dialog, cancelListener));
		positive.setOnClickListener(dismissThen(dialog, okListener));
		dialog.getWindow().setContentView(view);
	}

	public static void showDialog(Activity activity, String message, String okText, String cancelText,
			View.OnClickListener okListener, View.OnClickListener cancelListener, boolean cancelable) {
		showConfirmDialog(activity, message, okText, cancelText, okListener, cancelListener, cancelable);
	}

	private static View.OnClickListener dismissThen(final AlertDialog dialog, final View.OnClickListener listener) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means a listener that opens another dialog does so after this
				// one is gone.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		};
	}
}
