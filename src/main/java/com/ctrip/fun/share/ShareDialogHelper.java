/*
 * Shows ShareDialogFragment by wrapping a ShareExchangeModel in a Bundle under KEY and committing
 * a transaction that adds the fragment under TAG. The fragment reads the model back in
 * readArguments.
 */
package com.ctrip.fun.share;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;

import java.io.Serializable;

public class ShareDialogHelper {
	public static final String TAG = "SHARE_DIALOG_TAG";
	public static final String KEY = "SHARE_DIALOG_KEY";
	// activity 暂时没用
	public static CtripBaseDialogFragment show(CtripBaseActivity activity, FragmentManager fm,ShareExchangeModel model) {
	 	 Bundle bundle = new Bundle();
		 bundle.putSerializable(KEY, model);  
		ShareDialogFragment fragment = ShareDialogFragment.newInstance(bundle);
		FragmentTransaction mTransaction = fm.beginTransaction();
		mTransaction.add(fragment, TAG);
		// The fragment is returned at once, while the commit runs asynchronously.
		mTransaction.commit();
		return fragment;
	}
	
	
	public static class ShareExchangeModel implements Serializable {
		public String shareUrl;
		public String content;
		public String title;
		public String imgUrl;
		public int imgResId;
		public boolean hideWeixinFriendCircle;
		/**
		 * Marked transient, so it is left out whenever the model is serialized.
		 */
		public transient Runnable callback;
	}
}
