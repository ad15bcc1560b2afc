/*
 * Follows a cloud-package purchase across four screens, building each one from the intent the
 * previous screen started: the package list, the package details, the package settlement, and the
 * follow dialog that settlement opens. The dialog rejects an unknown follow number and an empty
 * queue field, and a new follow dialog opens on retry. An order is placed only for a usable follow
 * number with a queue number and password, which the test checks through ShopServer's orders,
 * queue and cash. Two further tests cover settling with no saved address and the banner staying
 * still while the details screen is stopped.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.CloudProductActivity;
import com.sybenia.cn.activity.OrderFragmentActivity;
import com.sybenia.cn.activity.PackageDetailsActivity;
import com.sybenia.cn.activity.SettlementByPackageActivity;
import com.sybenia.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cloud package list → package details → package settlement with the follow dialog. */
@RunWith(RobolectricTestRunner.class)
public class CloudPackageTest {

	@Before
	public void setUp() {
		Screens.freshShop();
		Screens.login("1", "10001");
	}

	@Test
	public void packageBoughtThroughFollowDialog() {
		Activity list = Robolectric.buildActivity(CloudProductActivity.class).setup().get();
		ListView packages = list.findViewById(R.id.lv_cloud);
		Screens.waitFor(() -> packages.getAdapter() != null);
		View row = packages.getAdapter().getView(0, null, packages);
		// texts() appends a newline after each view's text, so three fields give three lines.
		assertEquals("云端美食套餐\n坚果、牛肉干、铁观音一次配齐\n￥299.0\n", texts(row, R.id.tv1, R.id.tv_synopsis1, R.id.tv_price1));
		row.findViewById(R.id.button1).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals("61", next.getStringExtra("id"));

		Activity details = Robolectric.buildActivity(PackageDetailsActivity.class, next).setup().get();
		Screens.waitFor(() -> text(details, R.id.tv_package).equals("云端美食套餐"));
		assertEquals("￥299.0\n零售价：￥299.0\n", texts(details.getWindow().getDecorView(), R.id.tv_price, R.id.tv_price2));
		assertEquals(3, ((GridView) details.findViewById(R.id.gv_product)).getAdapter().getCount());
		assertTrue(Screens.showsARow(details.findViewById(R.id.gv_product)));
		details.findViewById(R.id.myButton).performClick();
		next = shadowOf(details).getNextStartedActivity();
		assertEquals(SettlementByPackageActivity.class.getName(), next.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(SettlementByPackageActivity.class, next).setup().get();
		Screens.waitFor(() -> text(screen, R.id.tv_balance).startsWith("余额"));
		// The total adds the 10.0 freight to the 299.0 package price: 309.0.
		assertEquals("合计：￥309.0(含运费：￥10.0)", text(screen, R.id.tv_allPrice));
		assertEquals("上海市浦东新区世纪大道100号", text(screen, R.id.tv_address));
		assertEquals(3, ((ListView) screen.findViewById(R.id.lv_product)).getAdapter().getCount());
		assertTrue(Screens.showsARow(screen.findViewById(R.id.lv_product)));

		Dialog follow = askFollow(screen, null);
		((EditText) follow.findViewById(R.id.et_follow)).setText("99999");
		// Typing a follow number starts a lookup whose prompt the wait watches; 99999 is reported
		// as unusable.
		Screens.waitFor(() -> text(follow, R.id.tv_prompt).equals("关注号不可用"));
		follow.findViewById(R.id.bt_confirm).performClick();
		// Confirming with an empty queue field puts an error on that field instead of submitting.
		assertEquals("请输入排队号", ((EditText) follow.findViewById(R.id.et_queue)).getError().toString());
		((EditText) follow.findViewById(R.id.et_queue)).setText("8001");
		((EditText) follow.findViewById(R.id.et_pwd)).setText("222222");
		// With the follow number still unusable, confirming opens another follow dialog instead of
		// ordering, so no order exists yet and queue 8001 is still unused.
		Dialog again = askFollow(screen, follow);
		assertTrue(ShopServer.orders("1").isEmpty());
		assertEquals(false, ShopServer.queue("8001").used);

		((EditText) again.findViewById(R.id.et_follow)).setText("10001");
		Screens.waitFor(() -> text(again, R.id.tv_prompt).equals("关注号可用"));
		// A usable follow number also fills in its tables text.
		assertEquals("BD001", text(again, R.id.tv_tables));
		((EditText) again.findViewById(R.id.et_queue)).setText("8001");
		((EditText) again.findViewById(R.id.et_pwd)).setText("222222");
		again.findViewById(R.id.bt_confirm).performClick();
		Screens.waitFor(() -> "下单成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(OrderFragmentActivity.class.getName(),
				shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
		ShopServer.Order o = ShopServer.orders("1").get(0);
		assertEquals("61", o.refId);
		assertEquals("81", o.addrId);
		assertEquals(1, o.statuts);
		assertTrue(ShopServer.queue("8001").used);
		// The 309.0 total is taken from the starting 500000 as 30900, so cash is held in units of
		// 0.01.
		assertEquals(500000 - 30900, ShopServer.user("1").cash);
	}

	@Test
	public void noSavedAddressAsksForOne() {
		// Clearing each address's userId leaves user 1 with no saved address, so the screen shows
		// the choose-address hint and settling is refused.
		for (ShopServer.Addr a : ShopServer.addresses("1")) a.userId = "";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementByPackageActivity.class).putExtra("ID", "61");
		Activity screen = Robolectric.buildActivity(SettlementByPackageActivity.class, intent).setup().get();
		Screens.waitFor(() -> text(screen, R.id.tv_balance).startsWith("余额"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_chooseAddr).getVisibility());
		screen.findViewById(R.id.bt_settlement).performClick();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerStandsStillWhileStopped() throws InterruptedException {
		// The details screen is paused and stopped, then 3.5 s of real time pass and the looper is
		// idled; the banner must still be on page 0.
		ActivityController<PackageDetailsActivity> details = Robolectric.buildActivity(PackageDetailsActivity.class,
				new Intent().putExtra("id", "61")).setup();
		ViewPager banner = details.get().findViewById(R.id.vp);
		Screens.waitFor(() -> banner.getAdapter() != null);
		details.pause().stop();
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, banner.getCurrentItem());
	}

	/** Submits (from the screen, or from an open follow dialog) and waits for the follow dialog the answer 15 opens. */
	private static Dialog askFollow(Activity screen, Dialog open) {
		if (open == null) screen.findViewById(R.id.bt_settlement).performClick();
		else open.findViewById(R.id.bt_confirm).performClick();
		// The wait requires a dialog other than the one passed in, so a reopened dialog is told
		// apart from the old one, and that dialog must hold the follow field.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != open
				&& ShadowDialog.getLatestDialog().findViewById(R.id.et_follow) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String texts(View root, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids) b.append(((TextView) root.findViewById(id)).getText()).append('\n');
		return b.toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
