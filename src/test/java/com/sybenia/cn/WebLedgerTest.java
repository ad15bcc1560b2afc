/*
 * Logs in to the member tab for user 1 through MemberTabTest.memberTab. Each entry is then
 * clicked, and the screen it starts is built from the started intent. Each check reads the URL the
 * screen's WebView last loaded, which carries userId=1; the pages sit on three different hosts. On
 * the deals screen the sell and buy tabs reload the same page with type haveSell or haveBuy.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account and bonus ledgers, points deals (buy/sell tabs) and VIP structure load the user's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebLedgerTest {

	/**
	 * Set at the start of the test, because open() clicks entries on it.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	/** Opens the screen the member tab's entry starts. */
	private Activity open(int entry) {
		// The entry click only records the start under Robolectric, so the screen is built by hand
		// from the intent's class name.
		main.findViewById(entry).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static String loaded(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.myWebView)).getLastLoadedUrl();
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString();
	}

	@Test
	public void ledgersLoadTheUsersPages() {
		main = MemberTabTest.memberTab("1", "10001", "5000.0");
		Activity accounts = open(R.id.ll_accounts);
		assertEquals("账户流水", title(accounts));
		assertEquals("http://www.mall.example/mall/appurl/toAccounts.action?userId=1", loaded(accounts));
		Activity bonus = open(R.id.ll_bonus);
		assertEquals("奖金流水", title(bonus));
		assertEquals("http://www.mall.example/mall/appurl/toBonus.action?userId=1", loaded(bonus));

		Activity deals = open(R.id.ll_deal);
		String page = "http://www.store.example/sybenia/appurl/toScoreOrder.action?userId=1&type=";
		// The deals screen opens on the buy tab.
		assertEquals(page + "haveBuy", loaded(deals));
		// Each tab click reloads the page with the other type, and the buy tab goes back to
		// haveBuy.
		deals.findViewById(R.id.tv_deal_sell).performClick();
		assertEquals(page + "haveSell", loaded(deals));
		deals.findViewById(R.id.tv_deal_buy).performClick();
		assertEquals(page + "haveBuy", loaded(deals));

		Activity structure = open(R.id.ll_member);
		assertEquals("会员结构", title(structure));
		assertEquals("http://www.shop.example/mall/appurl/toStructure.action?userId=1", loaded(structure));
	}
}
