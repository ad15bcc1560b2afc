/*
 * Tests the shopping cart both as its own activity and as the third tab of the main screen, over
 * rows written straight into the product table before each test. Normal goods and cloud-area goods
 * sit in two lists with separate totals, and ticking one kind blocks the other. Raising or
 * lowering a quantity changes the stored count and broadcasts the new total. Settling while logged
 * out goes through the login screen, and delete mode removes ticked rows. The helpers tick rows,
 * read totals, counts and the last cart broadcast, and idle the main looper so that posted work
 * has run before anything is read.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.LoginActivity;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.activity.SettlementActivity;
import com.sybenia.cn.activity.SettlementByCloudAreaActivity;
import com.sybenia.cn.activity.ShoppingCartActivity;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.view2.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The cart screen and the cart tab over the cart table of sybenia.db. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	/**
	 * Opened fresh in setUp for each test; counts() reads the stored quantities back from it.
	 */
	SQLiteDatabase db;

	@Before
	public void setUp() {
		Screens.freshShop();
		// rows as the product page writes them
		db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// The 10th value is the count, giving 2, 1 and 1, and the two values before it are the
		// member price and the points. The last value is 1 for the two rows that land in the
		// normal list and 3 for the row that lands in the cloud list.
		Object[][] rows = {{10f, 1998f, "1001", "星光手机A1", "/upload/goods/1001.png", "100101", "32G 黑色", 999f, 100f, 2, 1},
				{5f, 129f, "1011", "男士衬衫", "/upload/goods/1011.png", "101101", "M", 129f, 10f, 1, 1},
				{8f, 128f, "1014", "【云专区】坚果礼盒", "/upload/goods/1014.png", "101401", "1kg", 0f, 128f, 1, 3}};
		for (Object[] row : rows)
			db.execSQL("INSERT INTO product VALUES (NULL,'','',?,?,?,?,?,?,?,?,?,?,?)", row);
	}

	@Test
	public void cartScreen() {
		ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		View page = a.getWindow().getDecorView();
		ListView normal = page.findViewById(R.id.lv_product1), cloud = page.findViewById(R.id.lv_product2);
		Screens.waitFor(() -> normal.getAdapter() != null && cloud.getAdapter() != null);
		// Each cell reads: name, spec, unit retail price, unit member price, the minus/count/plus
		// controls, then line totals. Retail is member price plus points, so the phone shows
		// 999+100 = 1099 per unit and 1099×2 = 2198 for its line.
		assertEquals(Arrays.asList("星光手机A1\n32G 黑色\n零售价:￥1099.0\n会员价:￥999.0+100.0积分\n-\n2\n+\n零售价:￥2198.0\n会员价:￥1998.0+200.0积分",
				"男士衬衫\nM\n零售价:￥139.0\n会员价:￥129.0+10.0积分\n-\n1\n+\n零售价:￥139.0\n会员价:￥129.0+10.0积分"),
				Screens.cells(normal));
		assertEquals(1, cloud.getAdapter().getCount());
		assertTrue(Screens.showsARow(normal) && Screens.showsARow(cloud));
		// The totals block is two parents up from the cloud total. Its right edge must not pass
		// the settle button's left edge, so the prices never run under the button.
		View totals = (View) page.findViewById(R.id.tv_allPrice2).getParent().getParent();
		assertTrue(totals.getRight() <= page.findViewById(R.id.bt_settlement).getLeft());
		assertTrue(Screens.texts(page).contains("普通商品\n") && Screens.texts(page).contains("云专区商品\n"));

		// With nothing ticked, settling only shows a toast.
		page.findViewById(R.id.bt_settlement).performClick();
		assertEquals("没有可结算的商品！", ShadowToast.getTextOfLatestToast());
		View phone = row(normal, 0), shirt = row(normal, 1), nuts = row(cloud, 0);
		tick(normal, phone, 0);
		assertTotals(page, "￥2198.0", "￥1998.0+200.0积分");
		// Ticking a cloud item while a normal one is ticked is refused with a toast; its box stays
		// clear and the totals are unchanged.
		tick(cloud, nuts, 0);
		assertEquals("云专区商品不能与普通商品同时购买", ShadowToast.getTextOfLatestToast());
		assertFalse(((CheckBox) nuts.findViewById(R.id.checkbox)).isChecked());
		assertTotals(page, "￥2198.0", "￥1998.0+200.0积分");

		// tv_add raises the phone to 3, so the normal total becomes 3×1099 = 3297 and the stored
		// counts become 3 1 1. The broadcast carries 5, the sum of all counts.
		phone.findViewById(R.id.tv_add).performClick();
		assertTotals(page, "￥3297.0", "￥2997.0+300.0积分");
		assertEquals("3 1 1", counts());
		assertEquals(5, lastCartBroadcast());
		// tv_plus lowers a count; at 1 it is refused with a toast, so the shirt stays at 1.
		shirt.findViewById(R.id.tv_plus).performClick();
		assertEquals("购买数量不能低于1", ShadowToast.getTextOfLatestToast());
		// Lowering the phone back to 2 restores the earlier totals, and the broadcast falls to 4.
		phone.findViewById(R.id.tv_plus).performClick();
		assertTotals(page, "￥2198.0", "￥1998.0+200.0积分");
		assertEquals("2 1 1", counts());
		assertEquals(4, lastCartBroadcast());

		// While logged out, settle() first passes the login gate; the started settlement screen
		// receives only the ticked phone's spec id.
		Intent settle = settle(a, page.findViewById(R.id.bt_settlement));
		assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals(Arrays.asList("100101"), settle.getStringArrayListExtra("ids"));
		// Unticking the phone frees the cloud list, so the nut box can now be ticked. Its total is
		// 0.0 in money plus 128.0 in points, and settling it goes to the cloud-area settlement
		// screen.
		tick(normal, phone, 0);
		tick(cloud, nuts, 0);
		assertTotals(page, "￥128.0", "￥0.0+128.0积分");
		// settle() left the user logged in, so a single click now starts the screen.
		page.findViewById(R.id.bt_settlement).performClick();
		settle = shadowOf(a).getNextStartedActivity();
		assertEquals(SettlementByCloudAreaActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals(Arrays.asList("101401"), settle.getStringArrayListExtra("ids"));

		// Delete mode shows the delete bar and hides the bottom settle bar. The looper is idled so
		// that posted work runs before any row is ticked.
		page.findViewById(R.id.iv_delete).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_detele).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.bottom).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		// In delete mode a tick only counts toward the selected label. Deleting removes the shirt
		// row, which leaves the stored counts at 2 1 and the broadcast at 3.
		tick(normal, row(normal, 1), 1);
		assertEquals("已选1件商品", ((TextView) page.findViewById(R.id.tv_check)).getText().toString());
		page.findViewById(R.id.bt_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2 1", counts());
		assertEquals(1, normal.getAdapter().getCount());
		assertEquals(3, lastCartBroadcast());
	}

	@Test
	public void cartTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main screen's first load is waited out before switching to the cart tab, whose
		// fragment carries the tag 2 once the looper is idled.
		Screens.waitFor(() -> !LoadingDialog.loading);
		main.findViewById(R.id.radioButton3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View page = main.getSupportFragmentManager().findFragmentByTag("2").getView();
		ListView normal = page.findViewById(R.id.lv_product1), cloud = page.findViewById(R.id.lv_product2);
		Screens.waitFor(() -> normal.getAdapter() != null && cloud.getAdapter() != null);
		assertEquals(2, normal.getAdapter().getCount());
		assertEquals(Arrays.asList("【云专区】坚果礼盒\n1kg\n零售价:￥128.0\n会员价:￥0.0+128.0积分\n-\n1\n+\n零售价:￥128.0\n会员价:￥0.0+128.0积分"),
				Screens.cells(cloud));

		View nuts = row(cloud, 0);
		tick(cloud, nuts, 0);
		assertTotals(page, "￥128.0", "￥0.0+128.0积分");
		// This is the reverse of the block in cartScreen: a normal item cannot join a cloud item
		// that is already ticked.
		tick(normal, row(normal, 0), 0);
		assertEquals("普通商品不能与云专区商品同时购买", ShadowToast.getTextOfLatestToast());
		assertTotals(page, "￥128.0", "￥0.0+128.0积分");
		nuts.findViewById(R.id.tv_add).performClick();
		assertTotals(page, "￥256.0", "￥0.0+256.0积分");
		assertEquals("2 1 2", counts());
		assertEquals(5, lastCartBroadcast());
		// Two decrements from 2: the first reaches 1 and the second is refused, leaving counts of
		// 2 1 1 and a single box at 128.
		nuts.findViewById(R.id.tv_plus).performClick();
		nuts.findViewById(R.id.tv_plus).performClick();
		assertEquals("购买数量不能低于1", ShadowToast.getTextOfLatestToast());
		assertEquals("2 1 1", counts());
		assertTotals(page, "￥128.0", "￥0.0+128.0积分");

		Intent settle = settle(main, page.findViewById(R.id.bt_settlement));
		assertEquals(SettlementByCloudAreaActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals(Arrays.asList("101401"), settle.getStringArrayListExtra("ids"));

		page.findViewById(R.id.iv_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Ticking one row in each list in delete mode selects 2 items. Deleting them leaves only
		// the shirt, with count 1, and an empty cloud list.
		tick(normal, row(normal, 0), 0);
		tick(cloud, row(cloud, 0), 0);
		assertEquals("已选2件商品", ((TextView) page.findViewById(R.id.tv_check)).getText().toString());
		page.findViewById(R.id.bt_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", counts());
		assertEquals(1, normal.getAdapter().getCount());
		assertEquals(0, cloud.getAdapter().getCount());
		assertEquals(1, lastCartBroadcast());
	}

	@Test
	public void recycledRowShowsItsOwnTick() {
		// Adds a second cloud row, with 88 points and a count of 2, so the cloud list has two rows
		// for the recycling check.
		db.execSQL("INSERT INTO product VALUES (NULL,'','',8,176,'1015','【云专区】牛肉干','/upload/goods/1015.png','101501','500g',0,88,2,3)");
		ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		ListView cloud = a.findViewById(R.id.lv_product2);
		Screens.waitFor(() -> cloud.getAdapter() != null);
		View nuts = row(cloud, 0);
		tick(cloud, nuts, 0);
		// Row 1 is built by reusing the ticked nut row as convertView. The reused view must show
		// the new row's own clear box, and once it is ticked the total is 128 + 88×2 = 304.
		View jerky = cloud.getAdapter().getView(1, nuts, cloud);
		assertFalse(((CheckBox) jerky.findViewById(R.id.checkbox)).isChecked());
		tick(cloud, jerky, 1);
		assertTotals(a.getWindow().getDecorView(), "￥304.0", "￥0.0+304.0积分");
	}

	/** Settle logged out: the login gate (LoginActivity for result 2); log in, hand back its result 2, settle again. */
	private static Intent settle(Activity screen, View button) {
		button.performClick();
		assertEquals("请先登录方可进行购买", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// Only the low 16 bits are compared, because a request started from a fragment carries
		// extra bits above them; this matters for the cart tab.
		assertEquals(2, login.requestCode & 0xffff);
		Screens.login("1", "10001");
		// Result code 2 is handed back with an empty intent, after which the second click goes
		// straight to the next screen.
		shadowOf(screen).receiveResult(login.intent, 2, new Intent());
		button.performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The row view is passed as the clicked view, and the idle runs whatever the click posted, so
	 * the totals and toasts read afterwards are current.
	 */
	private static void tick(ListView list, View row, int position) {
		list.performItemClick(row, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertTotals(View page, String normal, String cloud) {
		// Idling first ensures that total updates posted by earlier clicks have been applied.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(normal, ((TextView) page.findViewById(R.id.tv_allPrice1)).getText().toString());
		assertEquals(cloud, ((TextView) page.findViewById(R.id.tv_allPrice2)).getText().toString());
	}

	/**
	 * Returns the counts in insert order, separated by spaces, so the three setUp rows give 2 1 1.
	 */
	private String counts() {
		StringBuilder out = new StringBuilder();
		Cursor c = db.rawQuery("SELECT count FROM product ORDER BY _id", null);
		while (c.moveToNext()) out.append(out.length() == 0 ? "" : " ").append(c.getInt(0));
		c.close();
		return out.toString();
	}

	/**
	 * Returns the counts extra of the last broadcast sent, or -1 if that extra is missing, after
	 * checking that the broadcast carries the cart action. An empty broadcast list fails on the
	 * index.
	 */
	private static int lastCartBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("com.sybenia.cn.cart", last.getAction());
		return last.getIntExtra("counts", -1);
	}
}
