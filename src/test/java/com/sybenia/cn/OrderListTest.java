/*
 * Drives the order list screen under Robolectric against ShopServer's orders. open logs a member
 * in and builds OrderFragmentActivity; each test then switches tabs with their radio buttons,
 * scrolls to the last row to load the next page, pulls down to reload, and taps rows and footer
 * buttons. The lookups page, refresh and list find a tab's views through its pager fragment.
 * numbers and rows read the list back as text, so each wait can compare what is shown. controller
 * and screen hold the activity that open builds, and screen must be reassigned after a recreate.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.OrderDetailsActivity;
import com.sybenia.cn.activity.OrderFragmentActivity;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshListView;
import com.sybenia.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My orders, five status tabs with paging, reload, the empty view and the footer actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	/**
	 * Kept so a test can recreate the activity; screen must then be pointed at the new instance.
	 */
	private ActivityController<OrderFragmentActivity> controller;
	private OrderFragmentActivity screen;

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void tabsListOrdersOfTheirStatus() {
		open("3", "10003");
		ListView all = list(0);
		Screens.waitFor(() -> all.getAdapter() != null);
		// The first page of the first tab holds six orders, highest number first.
		assertEquals("SY00009008 SY00009007 SY00009006 SY00009005 SY00009004 SY00009003", numbers(all));
		String shown = rows(all);
		assertTrue(shown.contains("SY00009008\n配货中\n男士休闲裤"));
		assertTrue(shown.contains("SY00009004\n待发货\n男士夹克\nL\n数量：1\n"));
		assertTrue(shown.contains("共2件商品\n￥548.0+0.0购物积分\n(含运费：￥10.0)\n取消订单\n提醒发货\n"));
		// Reporting every row as visible (first 0, count equal to total) puts the last item on
		// screen, which asks for the next page; that page appends 9002 and 9001.
		refresh(0).onScroll(all, 0, all.getCount(), all.getCount());
		Screens.waitFor(() -> numbers(all).endsWith("SY00009002 SY00009001"));
		assertTrue(rows(all).contains("SY00009001\n待付款\n星光手机A1\n32G 黑色\n数量：1\n"));
		assertTrue(rows(all).contains("共1件商品\n￥1109.0\n(含运费：￥10.0)\n取消订单\n支付订单\n"));

		// Changes order 9008's status on the server; only the reload from the pull-down can show
		// it.
		ShopServer.order("9008").statuts = 3;
		Screens.pullDown(refresh(0));
		// The wait checks both the row count and the new status text, so it passes only once the
		// reload's answer is shown.
		Screens.waitFor(() -> list(0).getAdapter().getCount() == 19 && rows(list(0)).contains("SY00009008\n已完成"));

		tab(R.id.radioButton2, 1, "SY00009002 SY00009001");
		// The adapter lays an order out over several rows: here row 2 carries 9002's footer
		// buttons and row 1 its goods, and both lead to its details.
		row(list(1), 2).findViewById(R.id.button2).performClick();
		assertDetails("9002");
		row(list(1), 1).performClick();
		assertDetails("9002");
		tab(R.id.radioButton3, 2, "SY00009004 SY00009003");
		// Row 3 of the third tab is the footer of order 9004: button2 sends a reminder and button1
		// opens the details.
		View footer = row(list(2), 3);
		footer.findViewById(R.id.button2).performClick();
		assertEquals("已发送提醒信息！", ShadowToast.getTextOfLatestToast());
		footer.findViewById(R.id.button1).performClick();
		assertDetails("9004");
		tab(R.id.radioButton4, 3, "SY00009005");
		assertTrue(rows(list(3)).contains("待收货\n口红套装\n三支装\n数量：1\n零售价：￥289.0\n会员价：￥259.0+30.0购物积分\n共1件商品\n￥264.0+30.0购物积分\n(含运费：￥5.0)\n查看物流\n"));
		tab(R.id.radioButton5, 4, "SY00009008 SY00009006");
		assertTrue(rows(list(4)).contains("已完成\n星光手机Mini\n标准版\n数量：1\n零售价：￥549.0\n会员价：￥499.0+50.0购物积分\n共1件商品\n￥557.0+0.0购物积分\n(含运费：￥8.0)\n删除订单\n"));
	}

	@Test
	public void emptyRefreshEndsAndDetailsResultReloadsTheShownTabAfterARotation() {
		open("3", "10003");
		tab(R.id.radioButton3, 2, "SY00009004 SY00009003");
		// Moving both orders of the third tab to another status leaves that tab's reload with
		// nothing to show.
		ShopServer.order("9004").statuts = 3;
		ShopServer.order("9003").statuts = 3;
		PullToRefreshListView pull = refresh(2);
		Screens.pullDown(pull);
		// The loading layout shows while the refresh runs; it must be hidden again once the empty
		// answer brings up the nodata view.
		assertEquals(View.VISIBLE, pull.getLoadingLayoutProxy().getVisibility());
		Screens.waitFor(() -> page(2).getView().findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, pull.getLoadingLayoutProxy().getVisibility());

		tab(R.id.radioButton2, 1, "SY00009002 SY00009001");
		row(list(1), 2).findViewById(R.id.button2).performClick();
		// The intent is kept so that the details result can later be delivered for it.
		Intent details = Screens.started(screen, OrderDetailsActivity.class);
		// The screen is rebuilt from its saved state (a rotation) while the details are open.
		screen = controller.recreate().get();
		Screens.waitFor(() -> list(1) != null && numbers(list(1)).equals("SY00009002 SY00009001"));
		// Status 0 takes 9002 out of the second tab, so the reload triggered by RESULT_OK on the
		// recreated screen must leave only 9001.
		ShopServer.order("9002").statuts = 0;
		shadowOf(screen).receiveResult(details, Activity.RESULT_OK, null);
		Screens.waitFor(() -> numbers(list(1)).equals("SY00009001"));
	}

	@Test
	public void noOrdersShowsEmptyView() {
		open("2", "10002");
		View page = page(0).getView();
		Screens.waitFor(() -> page.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
		// With no orders the list itself is hidden, not just left empty.
		assertEquals(View.GONE, list(0).getVisibility());
	}

	private void open(String id, String number) {
		Screens.login(id, number);
		controller = Robolectric.buildActivity(OrderFragmentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderFragmentActivity.class)).setup();
		screen = controller.get();
		// Tab pages are fragments the pager creates, so open waits until the first one has a view.
		Screens.waitFor(() -> page(0) != null && page(0).getView() != null);
	}

	private void tab(int button, int position, String numbers) {
		screen.findViewById(button).performClick();
		// list returns null until the tab's fragment and view exist, so this wait can start before
		// the page is built.
		Screens.waitFor(() -> list(position) != null && numbers(list(position)).equals(numbers));
	}

	private void assertDetails(String orderId) {
		assertEquals(orderId, Screens.started(screen, OrderDetailsActivity.class).getStringExtra("orderID"));
	}

	/** The page fragment the ViewPager shows at a position (FragmentPagerAdapter's tag). */
	private Fragment page(int position) {
		return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
	}

	private PullToRefreshListView refresh(int position) {
		return (PullToRefreshListView) page(position).getView().findViewById(R.id.ex_order);
	}

	private ListView list(int position) {
		// Checks the page and its view first, so callers can poll a tab that is not built yet.
		return page(position) == null || page(position).getView() == null ? null : refresh(position).getRefreshableView();
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading one on screen, so it works
		// whether or not the row is laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String rows(ListView list) {
		// The trailing newline lets contains checks match a cell right up to its end.
		return String.join("\n", Screens.cells(list)) + "\n";
	}

	/** The order numbers of the list's top rows, in order. */
	private static String numbers(ListView list) {
		if (list.getAdapter() == null) return "";
		StringBuilder out = new StringBuilder();
		// Keeps only lines that are exactly SY plus eight digits; for lines "SY00009002", "待付款",
		// "SY00009001" the result is "SY00009002 SY00009001".
		for (String line : rows(list).split("\n"))
			if (line.matches("SY\\d{8}")) out.append(out.length() == 0 ? "" : " ").append(line);
		return out.toString();
	}

}
