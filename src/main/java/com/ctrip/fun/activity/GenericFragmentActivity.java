/*
 * Turns a fragment class plus an argument Bundle into a launch intent. Every static start method
 * ends in buildIntent, which stores the class name and the arguments as extras, and onCreate reads
 * them back to instantiate the fragment by name. The many start and startFragment variants are
 * aliases of start or startForResult. They differ only in whether a request code is sent and
 * whether the result goes to an activity or a fragment.
 */
package com.ctrip.fun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ctrip.fun.fragment.util.FragmentHelper;

/**
 * Hosts any fragment: the fragment class and its arguments come in the intent.
 */
public class GenericFragmentActivity extends CtripBaseActivity {

	public static final String KEY_FRAGMENT_CLASS = "KEY_FRAGMENT_CLASS";
	public static final String KEY_FRAGMENT_ARGS = "KEY_FRAGMENT_ARGS";

	/**
	 * Only the class name travels in the intent, so the fragment needs the public no-argument
	 * constructor that Fragment.instantiate calls.
	 */
	private static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
		Intent intent = new Intent(context, GenericFragmentActivity.class);
		intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName());
		// args may be null; the fragment is then created without arguments.
		intent.putExtra(KEY_FRAGMENT_ARGS, args);
		return intent;
	}

	public static void start(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
		activity.startActivity(buildIntent(activity, fragmentClass, args));
	}

	public static void startForResult(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
		activity.startActivityForResult(buildIntent(activity, fragmentClass, args), requestCode);
	}

	/**
	 * The result goes to the fragment's onActivityResult.
	 */
	public static void startForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
		// Uses the fragment's host as the context, so the fragment must be attached when this is
		// called.
		fragment.startActivityForResult(buildIntent(fragment.getActivity(), fragmentClass, args), requestCode);
	}

	public static void startForResultFromFragment(Fragment fragment, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
		startForResult(fragment, fragmentClass, args, requestCode);
	}

	public static void startFragment(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
		start(activity, fragmentClass, args);
	}

	/**
	 * This overload with a request code starts for a result, the same as startFragmentForResult.
	 */
	public static void startFragment(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
		startForResult(activity, fragmentClass, args, requestCode);
	}

	public static void startFragmentForResult(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
		startForResult(activity, fragmentClass, args, requestCode);
	}

	public static void startFragmentForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
		startForResult(fragment, fragmentClass, args, requestCode);
	}

	public static void startFragmentActivity(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
		start(activity, fragmentClass, args);
	}

	public static void startFragmentActivityForResult(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
		startForResult(activity, fragmentClass, args, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restart the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			String className = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
			Fragment fragment = Fragment.instantiate(this, className, getIntent().getBundleExtra(KEY_FRAGMENT_ARGS));
			// The class name doubles as the fragment's tag.
			FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, className);
		}
	}
}
