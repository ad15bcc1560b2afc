/*
 * Exercises the normal and cloud-area settlement screens with cart rows written directly into the
 * app's SQLite cart table and user "1" logged in. The shop server is reset before each test.
 * open() builds a screen from the spec ids, waits for the user's balance and checks the layout.
 * The test then picks an address, a remark and a payment way. Points payments go through the
 * password dialog that askPassword fills in. UnionPay and WeChat payments get their answer from
 * static fields that tearDown puts back, and they end unpaid at the result dialog closed by
 * closeResult. Results are read from the server's orders, from user balances held in hundredths
 * (500000 is the ¥5000.0 shown) and from the emptied cart table.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.itxiaoniao.cn.sybenia.wxapi.WXPayEntryActivity;
import com.sybenia.cn.activity.AddressListActivity;
import com.sybenia.cn.activity.OrderFragmentActivity;
import com.sybenia.cn.activity.SettlementActivity;
import com.sybenia.cn.activity.SettlementByCloudAreaActivity;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.shop.ShopServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settlement of normal and cloud-area cart rows, paid with points or online. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {

	@Before
	public void setUp() {
		Screens.freshShop();
		Screens.login("1", "10001");
	}

	/**
	 * The pay answers live in static fields that outlive a test, so each test is set back to the
	 * cancel answers: "cancel" for UnionPay and -2 for WeChat.
	 */
	@After
	public void tearDown() {
		UPPayAssistEx.payResult = "cancel";
		WXAPIFactory.payErrCode = -2;
	}

	@Test
	public void normalGoodsPaidWithPointsToPickedAddress() {
		// The arguments are send cost 10, member price 999, 100 points, count 2 and type 1, the
		// type the normal settlement screen takes; type 3 is used for the cloud-area goods.
		toCart("1001", "星光手机A1", "100101", "32G 黑色", 10f, 999f, 100f, 2, 1);
		toCart("1011", "男士衬衫", "101101", "M", 5f, 129f, 10f, 1, 1);
		Activity screen = open(SettlementActivity.class, "100101", "101101");
		assertEquals("张三", text(screen, R.id.tv_name));
		assertEquals("余额(现金积分:￥5000.0、购物积分:200.0)", text(screen, R.id.tv_balance));
		assertEquals(2, ((ListView) screen.findViewById(R.id.lv_product)).getAdapter().getCount());

		// The address row starts the picker for a result. Robolectric does not run the picker by
		// itself, so the test builds it from that intent and later hands its result code and
		// intent back through receiveResult.
		screen.findViewById(R.id.layout_address).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity picker = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
		ListView addresses = picker.findViewById(R.id.lv_address);
		// The addresses load in the background, and user 1 has two of them.
		Screens.waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
		// Position 1 is the second address, in 徐汇区, whose id "82" the order must carry; without a
		// pick the default "81" is used.
		addresses.performItemClick(null, 1, 1);
		shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		Screens.waitFor(() -> text(screen, R.id.tv_address).contains("徐汇区"));

		screen.findViewById(R.id.rl_message).performClick();
		// The remark opens a dialog whose textview2 confirms the typed text.
		Dialog remark = ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.editText)).setText("周末送货");
		remark.findViewById(R.id.textview2).performClick();
		Screens.waitFor(() -> text(screen, R.id.txtMessage).equals("周末送货"));

		// Pressing settle before a payment way is chosen only toasts and starts nothing.
		screen.findViewById(R.id.bt_settlement).performClick();
		assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.layout_pay1).performClick();
		assertEquals("合计：￥2162.0+200.0积分", text(screen, R.id.tv_allPrice));

		// An empty password sets an error on the field and leaves the dialog open; its cancel
		// button then closes it.
		Dialog pwd = askPassword(screen, "");
		assertEquals("请输入您的密码！", ((EditText) pwd.findViewById(R.id.editText)).getError().toString());
		pwd.findViewById(R.id.cancel).performClick();
		assertFalse(pwd.isShowing());
		// A wrong password is refused by the server: no order is made and cash stays at 500000.
		askPassword(screen, "000000");
		Screens.waitFor(() -> "支付密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShopServer.orders("1").isEmpty());
		assertEquals(500000, ShopServer.user("1").cash);

		// With the right password the order is paid, and the screen opens the order list for a
		// result.
		askPassword(screen, "222222");
		Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		assertEquals(OrderFragmentActivity.class.getName(),
				shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
		ShopServer.Order o = ShopServer.orders("1").get(0);
		assertEquals("82", o.addrId);
		assertEquals("周末送货", o.message);
		// Points-paid orders get status 1, while the unpaid UnionPay and WeChat orders in the
		// other tests get 4.
		assertEquals(1, o.statuts);
		assertEquals("100101x2 101101x1", items(o));
		// 216200 is the ¥2162.0 total in hundredths, taken from the 500000 cash; the 200 points
		// empty the 200.0 shopping balance, which is 20000 in hundredths.
		assertEquals(236200 - 20000, o.payCash);
		assertEquals(500000 - 216200, ShopServer.user("1").cash);
		assertEquals(0, ShopServer.user("1").shoping);
		// Settling removes the settled rows from the cart.
		assertEquals(0, cartRows());
	}

	@Test
	public void normalGoodsUnionPayAnswersUnpaid() {
		toCart("1002", "星光手机A2", "100201", "标准版", 10f, 1599f, 200f, 1, 1);
		Activity screen = open(SettlementActivity.class, "100201");
		// layout_pay3 is the UnionPay way, saved on the order as payType 8.
		screen.findViewById(R.id.layout_pay3).performClick();
		screen.findViewById(R.id.bt_settlement).performClick();
		Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		// The pay intent carries the "tn" trade number that the server also stored on the order.
		Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
		// PayActivity answers with UPPayAssistEx.payResult, which is "cancel" here.
		Activity union = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		shadowOf(screen).receiveResult(pay, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());

		ShopServer.Order o = ShopServer.orders("1").get(0);
		assertEquals(pay.getStringExtra("tn"), o.tn);
		// Status 4 with the cash untouched means the order stays unpaid.
		assertEquals(4, o.statuts);
		assertEquals(8, o.payType);
		// 160900 matches the 1599 price plus the 10 send cost, and 20000 the 200 points, both in
		// hundredths.
		assertEquals(160900 + 20000, o.payPrice);
		assertEquals(500000, ShopServer.user("1").cash);
		closeResult("取消支付", screen);
	}

	@Test
	public void cloudGoodsPaidWithPoints() {
		// Cloud-area goods cost 0 in cash, so the total is only the 8 send cost plus 128 points:
		// cash drops by 800 and the shopping balance by 12800.
		toCart("1014", "【云专区】坚果礼盒", "101401", "1kg", 8f, 0f, 128f, 1, 3);
		Activity screen = open(SettlementByCloudAreaActivity.class, "101401");
		assertEquals("合计：￥8.0+128.0积分", text(screen, R.id.tv_allPrice));
		screen.findViewById(R.id.layout_pay1).performClick();
		askPassword(screen, "222222");
		Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		assertEquals(OrderFragmentActivity.class.getName(),
				shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
		ShopServer.Order o = ShopServer.orders("1").get(0);
		assertEquals("101401x1", items(o));
		// No address was picked, so the order takes the default address "81".
		assertEquals("81", o.addrId);
		assertEquals(1, o.statuts);
		assertEquals(500000 - 800, ShopServer.user("1").cash);
		assertEquals(20000 - 12800, ShopServer.user("1").shoping);
		assertEquals(0, cartRows());
	}

	@Test
	public void cloudGoodsWeChatAnswersUnpaid() {
		toCart("1015", "【云专区】牛肉干", "101501", "500g", 8f, 0f, 88f, 2, 3);
		Activity screen = open(SettlementByCloudAreaActivity.class, "101501");
		// Without a package named com.tencent.mm the WeChat way only toasts. After the package is
		// installed in the shadow package manager, the same tap selects it.
		screen.findViewById(R.id.layout_pay4).performClick();
		assertEquals("系统检测到您没有安装微信客户端", ShadowToast.getTextOfLatestToast());
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(screen.getPackageManager()).installPackage(wx);
		screen.findViewById(R.id.layout_pay4).performClick();
		screen.findViewById(R.id.bt_settlement).performClick();
		// WeChat is started with a plain startActivity rather than for a result. Building
		// WXPayEntryActivity from that intent lets it run as WeChat's return, and with payErrCode
		// at -2 the order ends unpaid.
		Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(screen).getNextStartedActivity()).setup();

		ShopServer.Order o = ShopServer.orders("1").get(0);
		assertEquals(4, o.statuts);
		assertEquals(6, o.payType);
		assertEquals("101501x2", items(o));
		// The shopping balance stays at 20000 because no points are taken for an unpaid order.
		assertEquals(20000, ShopServer.user("1").shoping);
		closeResult("取消支付", screen);
	}

	@Test
	public void noSavedAddressAsksForOne() {
		// Blanking each address's owner leaves user 1 with no saved address on the server.
		for (ShopServer.Addr a : ShopServer.addresses("1")) a.userId = "";
		toCart("1001", "星光手机A1", "100101", "32G 黑色", 10f, 999f, 100f, 1, 1);
		toCart("1014", "【云专区】坚果礼盒", "101401", "1kg", 8f, 0f, 128f, 1, 3);
		for (Activity screen : Arrays.asList(open(SettlementActivity.class, "100101"),
				open(SettlementByCloudAreaActivity.class, "101401"))) {
			// Both screens must show the choose-address prompt and refuse to settle.
			assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_chooseAddr).getVisibility());
			screen.findViewById(R.id.bt_settlement).performClick();
			assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void leftScreensTakeNoWeChatAnswer() {
		toCart("1001", "星光手机A1", "100101", "32G 黑色", 10f, 999f, 100f, 1, 1);
		toCart("1014", "【云专区】坚果礼盒", "101401", "1kg", 8f, 0f, 128f, 1, 3);
		// Both screens are run to destroy before the WeChat result broadcast is sent; no result
		// dialog may follow, so neither left screen still reacts to it.
		Robolectric.buildActivity(SettlementActivity.class, ids(SettlementActivity.class, "100101")).setup().pause().stop().destroy();
		Robolectric.buildActivity(SettlementByCloudAreaActivity.class, ids(SettlementByCloudAreaActivity.class, "101401"))
				.setup().pause().stop().destroy();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.wxpay.action").putExtra("errCode", 0));
		// Idling the main looper lets any receiver still registered run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Puts a row in the cart table the way the product screen's add-to-cart does. */
	private static void toCart(String goodsId, String name, String specId, String specName, float send,
			float price, float points, int count, int type) {
		// The values follow the table's column order: a NULL key, two empty text columns, send
		// cost, the line total price × count, goods id, name, image path, spec id, spec name, unit
		// price, points, count and type.
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("INSERT INTO product VALUES (NULL,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {"", "", send,
				price * count, goodsId, name, "/upload/goods/" + goodsId + ".png", specId, specName, price, points,
				count, type});
		db.close();
	}

	/**
	 * Counts every cart row, settled or not.
	 */
	private static int cartRows() {
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		try (Cursor c = db.rawQuery("SELECT * FROM product", null)) {
			return c.getCount();
		} finally {
			db.close();
		}
	}

	/** Opens a settlement screen with the spec ids as the cart does, once the default address is shown. */
	private static Activity open(Class<? extends Activity> screen, String... specIds) {
		Activity activity = Robolectric.buildActivity(screen, ids(screen, specIds)).setup().get();
		// The balance line is filled from the server's user answer, so its "余额" prefix shows that
		// the screen's loading is done.
		Screens.waitFor(() -> text(activity, R.id.tv_balance).startsWith("余额"));
		// Layout checks: the goods list shows at least one whole row, and the settle button ends
		// inside the window.
		assertTrue(Screens.showsARow(activity.findViewById(R.id.lv_product)));
		assertTrue(activity.findViewById(R.id.bt_settlement).getBottom() <= activity.getWindow().getDecorView().getHeight());
		return activity;
	}

	/** The cart's intent for a settlement screen: the spec ids to settle. */
	private static Intent ids(Class<? extends Activity> screen, String... specIds) {
		// The spec ids go as a String ArrayList extra under "ids", the key both settlement screens
		// read.
		return new Intent(RuntimeEnvironment.getApplication(), screen)
				.putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList(specIds)));
	}

	/** Settles with a points way: types the pay password and presses the dialog's confirm button. */
	private static Dialog askPassword(Activity screen, String password) {
		// With a points way chosen, settle opens the password dialog rather than paying at once.
		screen.findViewById(R.id.bt_settlement).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText(password);
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
		dialog.findViewById(R.id.confirm).performClick();
		return dialog;
	}

	/** The payment result dialog: its OK empties those cart rows and opens the order list. */
	private static void closeResult(String message, Activity screen) {
		// The wait skips the loading dialog, a ProgressDialog and so also an AlertDialog, until
		// the result dialog is the latest one.
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(result).getMessage().toString());
		// The negative button is the one that closes the result: it empties the rows and opens the
		// order list, as checked below.
		result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, cartRows());
		assertEquals(OrderFragmentActivity.class.getName(),
				shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/**
	 * Lists each order item as spec id "x" count, for example "100101x2 101101x1".
	 */
	private static String items(ShopServer.Order o) {
		List<String> l = new ArrayList<>();
		for (ShopServer.Item i : o.items) l.add(i.gsId + "x" + i.counts);
		return String.join(" ", l);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
