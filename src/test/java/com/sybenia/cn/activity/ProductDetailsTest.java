/*
 * Tests the product screen from inside its package so that it can read goodsTitle and specPopup.
 * setUp registers an ActivityMonitor that copies the "ids" of every started screen. open() waits
 * for goodsTitle, and popup() opens the spec popup. rows() reads the cart table as pipe-joined
 * strings in a fixed column order, and lastCartBroadcast() reads the cart count the screen
 * broadcasts. The tests go through spec choice, quantity, add to cart, the login gate before
 * buying and the normal versus cloud-area settlement screen.
 */
package com.sybenia.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.Screens;
import com.sybenia.cn.db.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The product page, its spec popup, add to cart, buy behind the login gate, the cart icon. In the screen's
 * package: it reads goodsTitle (nothing on screen tells that the specs have arrived) and specPopup. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

	/** "ids" of each started screen, copied at the start as a device's parcel would: Robolectric keeps the
	 * Intent's own list, which the screen clears right after starting. */
	final List<List<String>> ids = new ArrayList<>();

	@Before
	public void setUp() {
		Screens.freshShop();
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
			@Override
			public Instrumentation.ActivityResult onStartActivity(Intent intent) {
				List<String> l = intent.getStringArrayListExtra("ids");
				// A start without "ids" is recorded as null, so the indexes still match the order
				// of starts.
				ids.add(l == null ? null : new ArrayList<>(l));
				// Returning null lets each start go ahead as usual instead of being intercepted.
				return null;
			}
		});
	}

	@Test
	public void specPopupAddToCartAndBuy() {
		DetailsByProductActivity a = open("1001", "星光手机A1");
		View page = a.getWindow().getDecorView();
		assertEquals("星光手机A1", text(page, R.id.txtTitle));
		WebView web = a.findViewById(R.id.webView);
		assertEquals("http://www.store.example/sybenia/appurl/toDetails.action?goodsId=1001",
				shadowOf(web).getLastLoadedUrl());
		// A link to another address is not followed; the client loads this goods' details page on
		// the shop host instead.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.store.example/x");
		assertEquals("http://www.shop.example/mall/appurl/toDetails.action?goodsId=1001", shadowOf(web).getLastLoadedUrl());
		// The cart badge stays hidden while the cart is empty.
		assertEquals(View.GONE, a.findViewById(R.id.tv_carts).getVisibility());

		View popup = popup(a);
		assertEquals("星光手机A1", text(popup, R.id.tv_product));
		assertEquals("零售价:￥1099.0", text(popup, R.id.tv_price));
		assertEquals("会员价:￥999.0+100.0积分", text(popup, R.id.tv_together));
		GridView specs = popup.findViewById(R.id.gv_spec);
		assertEquals(Arrays.asList("32G 黑色", "64G 白色"), Screens.cells(specs));
		// tv_plus lowers the count, and at 1 it refuses with a toast.
		popup.findViewById(R.id.tv_plus).performClick();
		assertEquals("数量不能少于1", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(popup, R.id.et_count));
		// Choosing the second spec, 64G 白色, switches both prices to that spec's: 1399 retail and
		// 1299 member.
		specs.performItemClick(null, 1, 1);
		assertEquals("零售价:￥1399.0", text(popup, R.id.tv_price));
		assertEquals("会员价:￥1299.0+100.0积分", text(popup, R.id.tv_together));
		popup.findViewById(R.id.tv_add).performClick();
		// Two presses of tv_add take the count to 3, and tv_plus brings it back to 2.
		popup.findViewById(R.id.tv_add).performClick();
		popup.findViewById(R.id.tv_plus).performClick();
		assertEquals("2", text(popup, R.id.et_count));

		popup.findViewById(R.id.bt_addcart).performClick();
		// The badge shows the cart's total count once the row is written.
		Screens.waitFor(() -> "2".equals(text(page, R.id.tv_carts)));
		assertFalse(a.specPopup.isShowing());
		// Columns: name, image path, spec id, spec name, member price, points, send cost, count
		// and type.
		assertEquals(Arrays.asList("星光手机A1|/upload/goods/1001.png|100102|64G 白色|1299.0|100.0|10.0|2|1"), rows());
		assertEquals(2, lastCartBroadcast());

		// reopened, the popup keeps the chosen spec and quantity; a second add raises the row's count
		popup = popup(a);
		// Still the 64G 白色 price and the count of 2, so this add makes 2 + 2 = 4 in the same row.
		assertEquals("零售价:￥1399.0", text(popup, R.id.tv_price));
		assertEquals("2", text(popup, R.id.et_count));
		popup.findViewById(R.id.bt_addcart).performClick();
		Screens.waitFor(() -> "4".equals(text(page, R.id.tv_carts)));
		assertEquals(4, lastCartBroadcast());
		assertEquals(1, rows().size());

		ShadowActivity screen = shadowOf(a);
		popup = popup(a);
		// Without a login, buy toasts and starts LoginActivity for a result with request code 2.
		popup.findViewById(R.id.bt_buy).performClick();
		assertEquals("请先进行登录", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult login = screen.getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(2, login.requestCode);
		Screens.login("1", "10001");
		// The login is stored first, so the screen finds it when the result with code 2 arrives.
		screen.receiveResult(login.intent, 2, new Intent());
		// Buy adds the popup's 2 to the row, giving 4 + 2 = 6, and opens the normal settlement
		// screen with only that spec.
		popup.findViewById(R.id.bt_buy).performClick();
		Intent settle = screen.getNextStartedActivity();
		assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
		// Read from the monitor's copy, because the screen clears the intent's own list after
		// starting.
		assertEquals(Arrays.asList("100102"), ids.get(ids.size() - 1));
		assertEquals("星光手机A1|/upload/goods/1001.png|100102|64G 白色|1299.0|100.0|10.0|6|1", rows().get(0));

		a.findViewById(R.id.iv_cart).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cloudAreaProductBuysThroughCloudSettlement() {
		Screens.login("1", "10001");
		// Goods 1008 is a cloud-area product, so buy goes to the cloud settlement screen; its row
		// gets type 3 and stores price 0.0 with the 1999 as points.
		DetailsByProductActivity a = open("1008", "云端手机C1");
		View popup = popup(a);
		assertEquals("零售价:￥1999.0", text(popup, R.id.tv_price));
		popup.findViewById(R.id.bt_buy).performClick();
		Intent settle = shadowOf(a).getNextStartedActivity();
		assertEquals(SettlementByCloudAreaActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals(Arrays.asList("100801"), ids.get(ids.size() - 1));
		assertEquals(Arrays.asList("【云专区】云端手机C1|/upload/goods/1008.png|100801|标准版|0.0|1999.0|10.0|1|3"), rows());
	}

	private static DetailsByProductActivity open(String id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsByProductActivity.class)
				.putExtra("ID", id).putExtra("NAME", name);
		DetailsByProductActivity a = Robolectric.buildActivity(DetailsByProductActivity.class, intent).setup().get();
		Screens.waitFor(() -> a.goodsTitle != null);
		return a;
	}

	private static View popup(DetailsByProductActivity a) {
		// R.id.button opens the spec popup on each press, reusing the same popup.
		a.findViewById(R.id.button).performClick();
		return a.specPopup.getContentView();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int lastCartBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast must be the cart action, and its "counts" extra is the cart total; -1
		// would mean the extra is missing.
		Intent last = sent.get(sent.size() - 1);
		assertEquals("com.sybenia.cn.cart", last.getAction());
		return last.getIntExtra("counts", -1);
	}

	private static List<String> rows() {
		Cursor c = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
				"SELECT product_name, img_path, spec_id, spec_name, spec_price, spec_integral, send_cost, count, type FROM product",
				null);
		List<String> out = new ArrayList<>();
		while (c.moveToNext()) {
			StringBuilder b = new StringBuilder();
			// Joins the columns with "|" and no leading separator.
			for (int i = 0; i < c.getColumnCount(); i++) b.append(i == 0 ? "" : "|").append(c.getString(i));
			out.add(b.toString());
		}
		c.close();
		return out;
	}
}
