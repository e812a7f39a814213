/*
 * Helpers for tests that run the app under Robolectric. idleUntil is the basic wait: it pumps the
 * main looper until a condition holds, and Answer.await and Screens build on it. texts walks the
 * visible view tree to collect text, and screenshot lays out and draws a view into a PNG.
 */
package com.ctrip.fun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import ctrip.sender.ErrorResponseModel;
import ctrip.sender.http.IHttpSenderCallBack;

/** Drives the app under Robolectric as a person would see it: waits for the main thread, reads and draws the screen. */
public final class AppDriver {

	private AppDriver() {
	}

	/** Runs the main looper (where the app's background work posts its answers) until done is true or the time is up. */
	public static boolean idleUntil(Callable<Boolean> done, long millis) throws Exception {
		// The deadline is wall-clock time, so the real request threads get real time to answer
		// while the looper is pumped.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Posted callbacks run only when the test thread idles the looper; without this,
			// onSuccess and onFail would never fire.
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return true;
			}
			// The 20 ms pause lets other threads make progress between checks instead of spinning.
			Thread.sleep(20);
		}
		return false;
	}

	/** The texts of the text views on screen, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is not shown prunes its whole subtree, because no child of a hidden parent
		// is visible.
		if (!v.isShown()) {
			return;
		}
		// Empty text views are skipped, so a blank label adds nothing to the list.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Lays the view out at the screen's size and writes it as a PNG. */
	public static void screenshot(View root, int width, int height, File file) throws Exception {
		// EXACTLY forces the given pixel size whatever the layout asks for, since a detached or
		// never-measured view has no size of its own.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		file.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} finally {
			fos.close();
		}
	}

	/** A sender callback that keeps the answer, for a test to wait on. */
	public static class Answer<T> implements IHttpSenderCallBack<T> {
		/**
		 * The fields are volatile so that a callback written on another thread is seen by the
		 * polling test thread.
		 */
		public volatile T ok;
		public volatile ErrorResponseModel fail;

		public void onSuccess(T object) {
			ok = object;
		}

		public void onFail(ErrorResponseModel error) {
			fail = error;
		}

		/** Waits for the answer on the main looper and returns it; null if it failed. */
		public T await() throws Exception {
			idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return ok != null || fail != null;
				}
			}, 10000);
			if (ok == null && fail == null) {
				throw new AssertionError("no answer");
			}
			return ok;
		}
	}
}
