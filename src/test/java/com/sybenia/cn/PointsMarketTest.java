/*
 * Follows a points purchase through four activities: the trade grid of CloudTransactionActivity,
 * the amount entry of IntegarlDetailsActivity, the method choice of PayChooseActivity, and the
 * payment screens that it starts. Each step takes the intent the previous screen started and
 * builds the next activity from it by hand. This lets the tests check the extras passed between
 * screens as well as the trade and order records ShopServer holds afterwards. The other tests
 * cover a purchase refused before and after login, and a WeChat broadcast that reaches a pay
 * screen already destroyed.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.itxiaoniao.cn.sybenia.wxapi.WXPayEntryActivity;
import com.sybenia.cn.activity.CloudTransactionActivity;
import com.sybenia.cn.activity.IntegarlDetailsActivity;
import com.sybenia.cn.activity.LoginActivity;
import com.sybenia.cn.activity.PayChooseActivity;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.shop.ShopServer;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The points market, from the trades through the purchase to the payment. */
@RunWith(RobolectricTestRunner.class)
public class PointsMarketTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void pointsBoughtFromTradeAndPaidOnlineUnpaid() {
		Screens.login("3", "10003");
		Activity market = Robolectric.buildActivity(CloudTransactionActivity.class).setup().get();
		PullToRefreshGridView refresh = market.findViewById(R.id.gridView);
		GridView grid = refresh.getRefreshableView();
		// The first page holds at least six trades; scrolling with all six visible reaches the
		// last item and loads the two more counted next.
		Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 6);
		refresh.onScroll(grid, 0, 6, 6);
		Screens.waitFor(() -> grid.getAdapter().getCount() == 8);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("挂卖:1000积分", text(cell, R.id.tv_points));
		assertEquals("张三", text(cell, R.id.tv_seller));
		assertEquals("0.5元/分", text(cell, R.id.tv_price));

		cell.findViewById(R.id.bt_buy).performClick();
		Intent buy = Screens.started(market, IntegarlDetailsActivity.class);
		Activity details = Robolectric.buildActivity(IntegarlDetailsActivity.class, buy).setup().get();
		assertEquals("剩余：1000积分", text(details, R.id.tv_points));
		((EditText) details.findViewById(R.id.et_count)).setText("30");
		// The total follows the typed amount: 30 points at 0.5 per point give 15.0.
		Screens.waitFor(() -> text(details, R.id.tv_total).equals("￥：15.0"));
		details.findViewById(R.id.button).performClick();
		Intent pay = Screens.started(details, PayChooseActivity.class);

		// The purchase takes the bought points from trade 71 (1000 − 30 = 970) and adds an order
		// for the buyer, read here as the last one in the member's list.
		assertEquals(970, ShopServer.trade("71").count);
		List<ShopServer.Order> orders = ShopServer.orders("3");
		ShopServer.Order order = orders.get(orders.size() - 1);
		assertEquals("score", order.kind);
		assertEquals(4, order.statuts);
		// The server holds the 15.0 total as 1500, a hundredfold.
		assertEquals(1500, order.payPrice);
		Bundle extras = pay.getExtras();
		assertEquals(order.id, extras.getString("ID"));
		assertEquals(order.orderNumber, extras.getString("orderNO"));
		assertEquals(30, extras.getInt("count"));
		assertEquals(15.0f, extras.getFloat("actualPrice"), 0);
		// The pull-down drops back to one page of six trades, and that page must show the reduced
		// amount.
		Screens.pullDown(refresh);
		Screens.waitFor(() -> grid.getAdapter().getCount() == 6
				&& text(grid.getAdapter().getView(0, null, grid), R.id.tv_points).equals("挂卖:970积分"));

		Activity payScreen = Robolectric.buildActivity(PayChooseActivity.class, pay).setup().get();
		assertEquals("订单编号：" + order.orderNumber, text(payScreen, R.id.tv_order));
		assertEquals("15.0", text(payScreen, R.id.tv_total));
		payScreen.findViewById(R.id.bt_pay).performClick();
		// With no other method chosen, paying starts the UnionPay screen with the order's tn and
		// records pay type 8.
		Intent union = Screens.started(payScreen, PayActivity.class);
		assertEquals(order.tn, union.getStringExtra("tn"));
		assertEquals(8, order.payType);
		Activity uppay = Robolectric.buildActivity(PayActivity.class, union).setup().get();
		// The PayActivity result is handed to the pay screen by hand; its cancel brings up a
		// dialog and leaves the order status at 4.
		shadowOf(payScreen).receiveResult(union, shadowOf(uppay).getResultCode(), shadowOf(uppay).getResultIntent());
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消支付", shadowOf(result).getMessage().toString());
		assertEquals(4, ShopServer.order(order.id).statuts);

		result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Registering a package under WeChat's name makes the app appear installed, so choosing
		// rl_pay1 starts WXPayEntryActivity and records pay type 6.
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(payScreen.getPackageManager()).installPackage(wx);
		payScreen.findViewById(R.id.rl_pay1).performClick();
		payScreen.findViewById(R.id.bt_pay).performClick();
		Intent entry = Screens.started(payScreen, WXPayEntryActivity.class);
		assertEquals(6, order.payType);
		Robolectric.buildActivity(WXPayEntryActivity.class, entry).setup();
		// The new dialog is told apart from the first by identity, since both carry the same
		// message.
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != result);
		assertEquals("取消支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(4, ShopServer.order(order.id).statuts);
	}

	@Test
	public void purchaseRefusedByScreenAndServer() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegarlDetailsActivity.class)
				.putExtra("ID", "77").putExtra("seller", "张三").putExtra("count", 100).putExtra("price", 0.7f);
		Activity out = Robolectric.buildActivity(IntegarlDetailsActivity.class, intent).setup().get();
		out.findViewById(R.id.button).performClick();
		assertEquals("请先登录方可购买", ShadowToast.getTextOfLatestToast());
		Screens.started(out, LoginActivity.class);

		Screens.login("3", "10003");
		Activity details = Robolectric.buildActivity(IntegarlDetailsActivity.class, intent).setup().get();
		EditText count = details.findViewById(R.id.et_count);
		// Both an empty amount and 25 fail the multiple-of-ten check.
		for (String typed : new String[] {"", "25"}) {
			// The error is cleared first, so each pass sees only the error set by its own click.
			count.setError(null);
			count.setText(typed);
			details.findViewById(R.id.button).performClick();
			assertEquals("必须输入10的倍数", count.getError().toString());
		}
		count.setText("200");
		details.findViewById(R.id.button).performClick();
		// 200 exceeds the trade's 100 points, so the server refuses; nothing is started, and
		// neither the trade nor the orders change.
		Screens.waitFor(() -> "该交易剩余积分不足".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(details).getNextStartedActivity());
		assertEquals(100, ShopServer.trade("77").count);
		assertTrue(ShopServer.orders("3").stream().noneMatch(o -> o.kind.equals("score")));
	}

	@Test
	public void leftPayScreenTakesNoWeChatAnswer() {
		Intent pay = new Intent(RuntimeEnvironment.getApplication(), PayChooseActivity.class).putExtra("orderNO", "S1")
				.putExtra("ID", "1").putExtra("count", 10).putExtra("actualPrice", 5f);
		// The screen goes through its whole life and is destroyed before the broadcast is sent.
		Robolectric.buildActivity(PayChooseActivity.class, pay).setup().pause().stop().destroy();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.wxpay.action").putExtra("errCode", 0));
		// Idling the main looper delivers the broadcast; no dialog may appear for the destroyed
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static String text(Activity activity, int id) {
		// Searching the decor view covers the activity's whole window.
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
