package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ctrip.fun.AppDriver.Answer;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Accounts;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.field.GolfFieldFlashSaleDetailActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ctrip.business.other.FlashSaleListResponse;
import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.sender.businesstype.ModuleManager;

/**
 * Flash sale detail (native): a sale of the home screen's list, opened with the model under the key the activity reads
 * (nothing in the app starts this screen; its start() leaves the model out), bought while in stock.
 */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class GolfQuickBuyDetailFragmentTest {

	@Test
	public void saleOnNowShowsItsStockAndBuyingOpensTheOrderForm() throws Exception {
		Accounts.signInNew();
		Answer<FlashSaleListResponse> sales = new Answer<FlashSaleListResponse>();
		ModuleManager.getGolfSender().sendGetFlashSaleList(sales, 31.23, 121.47, 0, 5);
		FlashSaleResourceModel sale = null;
		for (FlashSaleResourceModel s : sales.await().result) {
			if (s.resourceId == 2001) {
				sale = s;
			}
		}
		Intent open = new Intent(RuntimeEnvironment.getApplication(), GolfFieldFlashSaleDetailActivity.class);
		open.putExtra(GolfFieldFlashSaleDetailActivity.FLASH_SALE_MODEL_KEY, sale);
		GolfFieldFlashSaleDetailActivity detail = Robolectric.buildActivity(GolfFieldFlashSaleDetailActivity.class, open)
				.setup().visible().get();

		assertEquals("滨江清晨抢购", ((TextView) detail.findViewById(R.id.res_name)).getText().toString());
		assertEquals("仅剩" + sale.inventorySize + "份", ((TextView) detail.findViewById(R.id.res_remain_count)).getText().toString());
		Button buy = (Button) detail.findViewById(R.id.res_quick_buy);
		assertEquals("立即抢购", buy.getText().toString());

		Screens.tap(buy);
		final ShadowActivity shadow = shadowOf(detail);
		final Intent[] next = new Intent[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadow.getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(GolfFieldTicketOrderActivity.class.getName(), next[0].getComponent().getClassName());
	}
}
