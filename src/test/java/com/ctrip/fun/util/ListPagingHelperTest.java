package com.ctrip.fun.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import ctrip.sender.ErrorResponseModel;

/** The list paging helper on the order list's layout: it asks for the next page at the list's end and stops at the last. */
@RunWith(GolfTestRunner.class)
public class ListPagingHelperTest {

	private static final int TOTAL = 45;

	private final List<Integer> asked = new ArrayList<Integer>();
	private boolean failNext;
	private ListPagingHelper helper;
	private CommonListView list;

	private void open() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.field_order_list_layout);
		list = (CommonListView) activity.findViewById(R.id.list);
		helper = new ListPagingHelper();
		helper.setLoadingLayout((CtripLoadingLayout) activity.findViewById(R.id.loading));
		helper.setListView(list);
		helper.setAdapter(new CompatArrayAdapter<String>(activity, android.R.layout.simple_list_item_1));
		helper.setPromptText("没有更多了");
		final Handler main = new Handler();
		// a loader that answers later on the main thread, as the senders do
		helper.setPageLoader(new ListPagingHelper.PageLoader() {
			public void loadPage(final int page, final boolean more) {
				asked.add(page);
				main.post(new Runnable() {
					public void run() {
						if (failNext) {
							failNext = false;
							helper.showError(new ErrorResponseModel());
							return;
						}
						List<String> rows = new ArrayList<String>();
						for (int i = page * 20; i < Math.min(TOTAL, page * 20 + 20); i++) {
							rows.add("row " + i);
						}
						helper.showPagedData(rows, TOTAL, !more);
					}
				});
			}
		});
		helper.refresh();
		settle();
	}

	/** Lets answers arrive and the list lay out; onScroll at the end asks for more. */
	private void settle() throws RuntimeException {
		try {
			AppDriver.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
					list.layout(0, 0, 360, 600);
					return false;
				}
			}, 300);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void scrollToEnd() {
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
		settle();
	}

	private String footer() {
		return ((TextView) list.findViewById(R.id.load_more_text)).getText().toString();
	}

	@Test
	public void asksForTheNextPageAtTheEndAndStopsAfterTheLast() throws Exception {
		open();
		assertEquals(Arrays.asList(0), asked);
		assertEquals(20, helper.getAdapter().getCount());
		scrollToEnd();
		scrollToEnd();
		assertEquals(Arrays.asList(0, 1, 2), asked);
		assertEquals(TOTAL, helper.getAdapter().getCount());
		assertEquals("row 44", helper.getAdapter().getItem(TOTAL - 1));
		scrollToEnd();
		assertEquals(Arrays.asList(0, 1, 2), asked);
		assertEquals("没有更多了", footer());
	}

	@Test
	public void aFailedPageIsAskedAgainFromTheFooter() throws Exception {
		open();
		failNext = true;
		scrollToEnd();
		assertEquals(Arrays.asList(0, 1), asked);
		assertEquals(20, helper.getAdapter().getCount());
		scrollToEnd();
		assertEquals(Arrays.asList(0, 1), asked);
		list.findViewById(R.id.load_more_footer).performClick();
		settle();
		assertEquals(Arrays.asList(0, 1, 1), asked);
		assertEquals(40, helper.getAdapter().getCount());
	}
}
