/*
 * Opens OrderDetailsActivity for user 3's orders by ID and checks the shown state, address, goods,
 * payment and buttons against ShopServer's orders. Cancel and delete are driven by clicks and read
 * back from the server. Paying again starts UnionPay's PayActivity or WXPayEntryActivity, and
 * their answer is fed back to the details screen. confirmResult then closes the answer dialog and
 * waits for the reload that follows. open() waits for the order number and a list row, so every
 * test starts from a loaded screen.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.itxiaoniao.cn.sybenia.wxapi.WXPayEntryActivity;
import com.sybenia.cn.activity.OrderDetailsActivity;
import com.sybenia.shop.ShopServer;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order details, cancel of both kinds, pay again answered unpaid or paid, delete. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

	@Before
	public void setUp() {
		Screens.freshShop();
		Screens.login("3", "10003");
	}

	@Test
	public void cancelBothKindsAndDelete() {
		// Order 9004 is paid and awaiting shipment, so its state button offers cancel.
		Activity screen = open("9004");
		assertEquals("待发货", text(screen, R.id.tv_state));
		assertEquals("收货人:王五", text(screen, R.id.tv_name));
		assertEquals("南京市鼓楼区中山路2号", text(screen, R.id.tv_addr));
		assertEquals(2, ((ListView) screen.findViewById(R.id.lv_order)).getAdapter().getCount());
		assertEquals("共2件商品", count(screen));
		assertEquals("全现金积分", text(screen, R.id.tv_pay_type));
		assertEquals("￥548.0(含运费￥10.0)", text(screen, R.id.tv_pay_total));
		assertEquals("订单编号：SY00009004", text(screen, R.id.tv_orderNO));
		assertEquals("取消订单", text(screen, R.id.bt_state));
		// The balance is read before the cancel to measure the refund.
		long cash = ShopServer.user("3").cash;

		screen.findViewById(R.id.bt_state).performClick();
		Screens.waitFor(() -> text(screen, R.id.tv_state).equals("关闭交易"));
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ShopServer.order("9004").statuts);
		// The refund is 54800, the shown 548.0 total times 100.
		assertEquals(cash + 54800, ShopServer.user("3").cash);
		assertEquals("共2件商品", count(screen));
		// A closed order hides the state button, and the delete button now deletes.
		assertEquals(View.GONE, screen.findViewById(R.id.bt_state).getVisibility());
		assertEquals("删除订单", text(screen, R.id.bt_delete));

		screen.findViewById(R.id.bt_delete).performClick();
		// Deleting finishes the screen, and the order is then gone from the server.
		Screens.waitFor(screen::isFinishing);
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
		assertNull(ShopServer.order("9004"));

		Activity unpaid = open("9002");
		assertEquals("待支付", text(unpaid, R.id.tv_state));
		assertEquals("微信支付", text(unpaid, R.id.tv_pay_type));
		// On unpaid order 9002 the cancel sits on the delete button, and it closes the order the
		// same way.
		assertEquals("取消订单", text(unpaid, R.id.bt_delete));
		unpaid.findViewById(R.id.bt_delete).performClick();
		Screens.waitFor(() -> text(unpaid, R.id.tv_state).equals("关闭交易"));
		assertEquals(0, ShopServer.order("9002").statuts);
		assertEquals("共2件商品", count(unpaid));
	}

	@Test
	public void payAgainAnsweredUnpaidReloads() {
		Activity screen = open("9001");
		assertEquals("银联支付", text(screen, R.id.tv_pay_type));
		assertEquals("￥1109.0(含运费￥10.0)", text(screen, R.id.tv_pay_total));
		assertEquals("支付订单", text(screen, R.id.bt_state));
		screen.findViewById(R.id.bt_state).performClick();
		// Paying opens PayActivity with the order's tn from the server as an extra.
		Intent union = Screens.started(screen, PayActivity.class);
		assertEquals(ShopServer.order("9001").tn, union.getStringExtra("tn"));
		Activity uppay = Robolectric.buildActivity(PayActivity.class, union).setup().get();
		// PayActivity's own result is handed back as the details screen's activity result.
		shadowOf(screen).receiveResult(union, shadowOf(uppay).getResultCode(), shadowOf(uppay).getResultIntent());
		confirmResult("取消支付");
		assertEquals("待支付", text(screen, R.id.tv_state));
		assertEquals("共1件商品", count(screen));
		// The unpaid answer leaves status 4, shown as awaiting payment, and the reload shows the
		// one item of 9001.
		assertEquals(4, ShopServer.order("9001").statuts);

		Activity wechat = open("9002");
		wechat.findViewById(R.id.bt_state).performClick();
		Intent entry = Screens.started(wechat, WXPayEntryActivity.class);
		// No result is passed back here by hand; setting up the entry activity alone brings up the
		// answer dialog.
		Robolectric.buildActivity(WXPayEntryActivity.class, entry).setup();
		confirmResult("取消支付");
		assertEquals("待支付", text(wechat, R.id.tv_state));
		assertEquals("共2件商品", count(wechat));
		assertEquals(4, ShopServer.order("9002").statuts);
	}

	@Test
	public void paidOrderReloadsWithTheDeleteLabel() {
		Activity screen = open("9001");
		assertEquals("取消订单", text(screen, R.id.bt_delete));
		screen.findViewById(R.id.bt_state).performClick();
		Intent union = Screens.started(screen, PayActivity.class);
		// The order is marked paid on the server before the answer, so the reload shows the
		// shipment state.
		ShopServer.order("9001").statuts = 1;
		// A "success" pay_result is delivered as RESULT_OK.
		shadowOf(screen).receiveResult(union, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		confirmResult("支付成功");
		assertEquals("待发货", text(screen, R.id.tv_state));
		assertEquals("删除订单", text(screen, R.id.bt_delete));
	}

	@Test
	public void payTypeAndTotalWithPointsBothHaveRoom() {
		Activity screen = open("9003");
		View payType = screen.findViewById(R.id.tv_pay_type), total = screen.findViewById(R.id.tv_pay_total);
		assertEquals("现金+购物积分", text(screen, R.id.tv_pay_type));
		assertEquals("￥699.0+50.0购物积分(含运费￥0.0)", text(screen, R.id.tv_pay_total));
		// The payment way must be laid out with a non-zero width.
		assertTrue(payType.isShown() && payType.getWidth() > 0);
		// The total sits on a line of its own under the payment way, however wide its text is drawn.
		assertTrue(((View) total.getParent()).getTop() >= ((View) payType.getParent()).getBottom());
	}

	private static Activity open(String orderId) {
		Activity screen = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderID", orderId))
				.setup().get();
		// The wait ends once the order number is shown; for example, ID "9004" gives "SY00009004".
		Screens.waitFor(() -> text(screen, R.id.tv_orderNO).equals("订单编号：SY0000" + orderId));
		// The goods list must show at least one row before any test goes on.
		assertTrue(Screens.showsARow(screen.findViewById(R.id.lv_order)));
		return screen;
	}

	/** Confirms the payment answer's dialog; waits until the reload's loading dialog is gone again. */
	private static void confirmResult(String message) {
		// ProgressDialog extends AlertDialog, so it is excluded to reach the answer dialog rather
		// than the loading one.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// The negative button closes the answer and starts the reload.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Done once the reload's loading dialog has been shown and dismissed again.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The order's goods count, in the row beside the freight: the rows of lv_order hold a tv_count of their own. */
	private static String count(Activity activity) {
		View row = (View) activity.findViewById(R.id.tv_freight).getParent();
		return ((TextView) row.findViewById(R.id.tv_count)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
