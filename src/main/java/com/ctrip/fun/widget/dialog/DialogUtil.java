/*
 * Builds a platform list dialog, with a title only when one is given, and reports the tapped row's
 * index to the listener.
 */
package com.ctrip.fun.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 列表选择对话框
 */
public class DialogUtil {

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * @param title 为null时不显示标题
	 * @param cancelListener 取消(返回键、点外部)时回调，可为null
	 */
	public static void showListDialog(Context context, String title, String[] items,
			DialogInterface.OnCancelListener cancelListener, final OnItemClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissing before the callback closes the dialog even if the listener throws; a
				// dismiss does not fire the cancel listener.
				dialog.dismiss();
				listener.onItemClick(which);
			}
		});
		builder.setOnCancelListener(cancelListener);
		builder.show();
	}
}
