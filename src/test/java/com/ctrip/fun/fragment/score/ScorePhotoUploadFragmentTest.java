/*
 * Hands in a paper scorecard by photo: the upload page is opened in the generic fragment activity
 * with the arguments the round setup gives for a past day, and the course and date it shows are
 * checked. The album is fed a generated JPEG as its result, a tee is chosen from the dialog list,
 * and submit is followed until the success page replaces the form. External storage is mounted and
 * given free space before the page is built, and teeList and scorecardPhoto are the helpers for
 * the tee dialog and the picture.
 */
package com.ctrip.fun.fragment.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.PhotoAlbumFragment;
import com.ctrip.fun.widget.GolfSelectView;
import com.garnemex.golf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Handing in a paper scorecard by photo: course, date, tee, an album photo, then the upload to the stand-in. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScorePhotoUploadFragmentTest {

	@Test
	public void aScorecardPhotoIsUploadedWithItsCourseDateAndTee() throws Exception {
		Screens.signIn();
		// a phone with a memory card that has room
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The external storage directory gets 100000 blocks in total, free and available, so the
		// space check finds room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// as the round setup opens it for a past day
		Bundle args = new Bundle();
		args.putInt("KEY_COURSE_ID", 101);
		args.putString("KEY_COURSE_NAME", "滨江高尔夫俱乐部");
		args.putString("KEY_PLAYDATE", "2026-01-10");
		Intent intent = new Intent();
		// The fragment class name and its arguments travel in the two extras the generic activity
		// reads to create the page.
		intent.putExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS, ScorePhotoUploadFragment.class.getName());
		intent.putExtra(GenericFragmentActivity.KEY_FRAGMENT_ARGS, args);
		final GenericFragmentActivity activity = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().visible().get();
		// The page is given time to settle, and the photo chooser popup is showing after it
		// without a tap.
		Screens.settle(300);
		assertEquals("滨江高尔夫俱乐部", ((GolfSelectView) activity.findViewById(R.id.field_choose)).rightText.getText().toString());
		assertEquals("2026-01-10", ((GolfSelectView) activity.findViewById(R.id.playtime_choose)).rightText.getText().toString());

		// the photo comes from the album
		View choose = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_photo);
		Screens.tap(choose);
		Intent album = shadowOf(activity).getNextStartedActivity();
		// The album opens as the generic activity hosting PhotoAlbumFragment, which is why the
		// class name extra is checked rather than the component.
		assertEquals(PhotoAlbumFragment.class.getName(), album.getStringExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS));
		Bundle picked = new Bundle();
		picked.putStringArray(PhotoAlbumFragment.PHOTO_LIST_KEY, new String[] {scorecardPhoto()});
		// The path array sits in a Bundle under PHOTO_LIST_KEY, and that Bundle goes into the
		// result intent under the same key, a nesting the page unpacks.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(PhotoAlbumFragment.PHOTO_LIST_KEY, picked));

		Screens.tap(activity.findViewById(R.id.tee_choose));
		ListView tees = teeList(activity);
		// Row 2 of the tee list is expected to be 蓝, which the selector then shows.
		Screens.tapItem(tees, 2);
		assertEquals("蓝", ((GolfSelectView) activity.findViewById(R.id.tee_choose)).rightText.getText().toString());

		Screens.tap(activity.findViewById(R.id.submit));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.success_page).getVisibility() == View.VISIBLE;
			}
		});
		// On success the form's scroller is hidden, so only the success page remains.
		assertEquals(View.GONE, activity.findViewById(R.id.scroller).getVisibility());
	}

	private static ListView teeList(GenericFragmentActivity activity) {
		for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// Only a dialog fragment with a view holding a list counts; the first such fragment is
			// taken.
			if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.list) != null) {
				return (ListView) f.getView().findViewById(R.id.list);
			}
		}
		throw new AssertionError("no tee list shown");
	}

	private static String scorecardPhoto() throws Exception {
		// A 400x300 white bitmap is written as JPEG at quality 90 into the app's files directory,
		// and its absolute path is what the album result carries.
		Bitmap card = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		card.eraseColor(Color.WHITE);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scorecard.jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			card.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}
}
