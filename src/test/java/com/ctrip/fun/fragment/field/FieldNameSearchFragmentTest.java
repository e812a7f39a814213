/*
 * Drives the course name picker from the course search form: openPicker taps the name field,
 * builds the picker from the started intent and returns its suggestion list. A keyword nobody
 * matches shows only the end prompt; a matching keyword lists one course, and clicking it finishes
 * the picker with a result the form receives. Opening the picker again then lists that course as
 * history.
 */
package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.activity.field.GolfFieldSearchActivity;
import com.ctrip.fun.fragment.AbsSearchFragment;
import com.ctrip.fun.widget.CommonListView;
import com.garnemex.golf.R;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ctrip.business.field.model.FieldListModel;

/** Course name search: a keyword lists the matching courses; the picked one fills the search form and is kept as history. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FieldNameSearchFragmentTest {

	/**
	 * The arrays act as out-parameters so that the caller gets the result intent and the picker
	 * besides the returned list; each call overwrites slot 0 of both.
	 */
	private static CommonListView openPicker(GolfFieldSearchActivity search, ShadowActivity.IntentForResult[] started,
			GenericFragmentActivity[] picker) throws Exception {
		Screens.tap(search.findViewById(R.id.field_name));
		started[0] = shadowOf(search).getNextStartedActivityForResult();
		picker[0] = Robolectric.buildActivity(GenericFragmentActivity.class, started[0].intent).setup().visible().get();
		return Screens.fragment(picker[0], FieldNameSearchFragment.class).getSuggestList();
	}

	@Test
	public void keywordFindsTheCourseWhichFillsTheFormAndStaysAsHistory() throws Exception {
		Intent open = new Intent();
		open.setClassName(RuntimeEnvironment.getApplication(), GolfFieldSearchActivity.class.getCanonicalName());
		GolfFieldSearchActivity search = Robolectric.buildActivity(GolfFieldSearchActivity.class, open).setup().get();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		GenericFragmentActivity[] picker = new GenericFragmentActivity[1];
		final CommonListView results = openPicker(search, started, picker);

		// a keyword no course has ends the list with its prompt instead of loading
		((EditText) picker[0].findViewById(R.id.input)).setText("火星");
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list's texts must be exactly the one prompt, so no result row may sit beside
				// it.
				return AppDriver.texts(results).equals(Arrays.asList("没有更多了"));
			}
		});
		((EditText) picker[0].findViewById(R.id.input)).setText("佘山");
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The count comes from AbsSearchFragment.countItems, which the history check below
				// also uses.
				return AbsSearchFragment.countItems(results) == 1;
			}
		});
		assertEquals("佘山森林高尔夫", ((FieldListModel) results.getItemAtPosition(0)).name);
		// Clicking the first row picks the course and must finish the picker.
		results.performItemClick(results.getChildAt(0), 0, 0);
		assertTrue(picker[0].isFinishing());

		// The result is handed back to the form by hand, as Robolectric does not forward it.
		shadowOf(search).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(picker[0]).getResultIntent());
		// with a course picked, searching opens that course
		Screens.tap(search.findViewById(R.id.search_btn));
		// With a course picked, the search button opens that course's detail directly instead of a
		// list.
		assertEquals(GolfFieldDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

		// the next time the picker opens with the course as history
		CommonListView history = openPicker(search, started, picker);
		assertEquals(1, AbsSearchFragment.countItems(history));
		assertEquals("佘山森林高尔夫", ((FieldListModel) history.getItemAtPosition(0)).name);
	}
}
