/*
 * Shows confirmation dialogs. The shorter overloads all lead to the seven-argument method, which
 * shows an empty AlertDialog and then replaces its window content with an inflated layout holding
 * a message and two buttons. A separate method builds a standard dialog with one positive button
 * whose label comes from a string resource.
 */
package com.umeng.comm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.ResourceIds;

public class DialogUtils {
    public static void showDialog(Context context, String message,
            DialogInterface.OnClickListener leftListener) {
        // With no right listener, the right button only dismisses the dialog.
        showDialog(context, message, leftListener, null);
    }
    
    public static void showDialog(Context context, String message,
            DialogInterface.OnClickListener leftListener,
            DialogInterface.OnClickListener rightListener) {
        // Empty button texts keep the labels already set in the inflated layout, and the dialog is
        // cancelable.
        showDialog(context, message, "", "", leftListener, rightListener, true);
    }
    
    public static void showDialog(Context context, String message,
            DialogInterface.OnClickListener leftListener,
            DialogInterface.OnClickListener rightListener, boolean cancelable) {
        showDialog(context, message, "", "", leftListener, rightListener, cancelable);
    }
    
    public static void showDialog(final Context context, String message, String leftText,
            String rightText, final DialogInterface.OnClickListener leftListener,
            final DialogInterface.OnClickListener rightListener, boolean cancelable) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The cancelable flag decides whether back presses and outside touches can close the
        // dialog without a button.
        dialog.setCancelable(cancelable);
        // The dialog is shown before its window is filled, and the custom layout set at the end
        // then replaces the default AlertDialog content.
        dialog.show();

        final Window window = dialog.getWindow();
        View mainView = LayoutInflater.from(context).inflate(
                ResourceIds.Layout.dialog_excute_layout, null);
        TextView contentView = (TextView) mainView.findViewById(ResourceIds.IdResources.content_text);
        contentView.setText(message);

        TextView leftButton = (TextView) mainView.findViewById(ResourceIds.IdResources.lef_btn);
        // A null or empty label leaves the button's text from the layout unchanged.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, and the left button passes 1 as the
                // which argument.
                dialog.dismiss();
                leftListener.onClick(dialog, 1);
            }
        });

        TextView rightButton = (TextView) mainView.findViewById(ResourceIds.IdResources.right_btn);

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The right listener is optional, and when present it receives 0 as the which
                // argument.
                if (rightListener != null) {
                    rightListener.onClick(dialog, 0);
                }
            }
        });
        window.setContentView(mainView);
    }

    public static void showOkDialog(Context context, String message,
            DialogInterface.OnClickListener listener) {
        // The label is looked up by resource name at runtime, so the builder's own message area
        // and positive button are used here instead of the custom layout.
        String ok = ResFinder.getString("umeng_comm_ok");
        AlertDialog.Builder customBuilder = new AlertDialog.Builder(context);
        customBuilder.setMessage(message);
        customBuilder.setPositiveButton(ok, listener);
        customBuilder.create().show();
    }
}
