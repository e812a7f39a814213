/*
 * Provides the shared base for the app's dialog fragments. In onCreate it reads a serialized
 * builder from the arguments under DIALOG_MODEL_KEY and fills the shared fields: tag, content, and
 * the back-key and outside-click flags. It also supplies show, dismiss and removal helpers that
 * tolerate state loss. Subclasses call super.onCreate first, then read more fields from the same
 * builder and build their own views. Cancellation and outside clicks are reported by tag to the
 * target fragment if it implements DialogDismissListener, otherwise to the hosting activity if it
 * does.
 */
package com.ctrip.fun.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.garnemex.golf.R;

public class CtripBaseDialogFragment extends DialogFragment {
    /**
     * 用于Dialog各个界面内容的传递
     */
    public static final String DIALOG_MODEL_KEY = "CtripHDBaseDialogFragment";
    /**
     * Dialog tag taken from the model and passed to every listener callback; it can differ from
     * the fragment-manager tag given to show, which dismiss uses via getTag().
     */
    protected String tag;
    protected String title;
    protected String positiveText;
    protected String negativeText;
    protected String singleText;
    protected String content;
    /**
     * Defaults to centered; the info-dialog subclasses overwrite it with the model's gravity.
     */
    public int gravity = Gravity.CENTER;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public View.OnClickListener neutralListener;
    /**
     * Passed to setCancelable, so when false the back key does not cancel the dialog and onCancel
     * is not reached that way.
     */
    public boolean backable;
    /**
     * When false, outsideClickListener ignores clicks on the root view.
     */
    public boolean spaceable;

    /**
     * The bundle is stored as fragment arguments, so it is read again in onCreate if the system
     * recreates the fragment.
     */
    public static CtripBaseDialogFragment createDialog(Bundle bundle) {
        CtripBaseDialogFragment dialog = new CtripBaseDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a no-frame style the inflated layout fills the window, so subclasses can use the
        // root view's click listener as the outside-area handler.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeHolo);
        readArguments();
    }

    protected void readArguments() {
        if (getArguments() != null) {
            // When arguments exist they must hold a builder under DIALOG_MODEL_KEY, because
            // creat() is called on it directly.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder mutableModel = (CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) getArguments().getSerializable(DIALOG_MODEL_KEY);
            CtripDialogExchangeModel model = mutableModel.creat();
            if (model != null) {
                tag = model.getTag();
                backable = model.isBackable();
                spaceable = model.isSpaceable();
                content = model.getDialogContext();
                setCancelable(backable);
            }
        }
    }

    @Override
    public void dismiss() {
        // Removes this fragment's manager tag from the activity's dialogFragmentTags list so the
        // activity stops tracking it.
        if (getActivity() != null && getActivity() instanceof CtripBaseActivity) {
            ((CtripBaseActivity) getActivity()).dialogFragmentTags.remove(getTag());
        }
        // Dismissing with state loss allowed means a dismiss after the activity saved its state
        // does not throw.
        super.dismissAllowingStateLoss();
    }

    // Commits the transaction allowing state loss.
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return commitDialog(transaction, tag, true);
    }

    /**
     * Adds this fragment under tag and returns the commit id; with allowingStateLoss false, plain
     * commit is used, which throws if the host state is already saved.
     */
    public int commitDialog(FragmentTransaction transaction,
                            String tag, boolean allowingStateLoss) {
        transaction.add(this, tag);
        if (allowingStateLoss) {
            return transaction.commitAllowingStateLoss();
        }
        return transaction.commit();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        FragmentActivity activity = getActivity();
        // Only one host is notified: the target fragment wins; the activity is tried only when the
        // target does not implement the listener.
        if (getTargetFragment() != null
                && getTargetFragment() instanceof DialogDismissListener) {
            ((DialogDismissListener) getTargetFragment()).onCancelled(tag);
        } else if (activity != null
                && activity instanceof DialogDismissListener) {
            ((DialogDismissListener) activity).onCancelled(tag);
        }
    }

    protected View.OnClickListener outsideClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Target and activity are read before removeFromManager so the callback reaches the
            // hosts the dialog had while attached.
            if (spaceable) {
                Fragment target = getTargetFragment();
                FragmentActivity activity = getActivity();
                removeFromManager();
                if (target != null && target instanceof DialogDismissListener)
                    ((DialogDismissListener) target).onNegtiveBtnClick2(tag);
                else if (activity != null
                        && activity instanceof DialogDismissListener)
                    ((DialogDismissListener) activity).onNegtiveBtnClick2(tag);
            }
        }
    };

    public void removeFromManager() {
        FragmentHelper.removeFragment(getFragmentManager(), this);
    }
}
