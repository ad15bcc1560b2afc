/*
 * Checks MainActivity's shell. The tab host starts on the main tab, and each radio button switches
 * to its fragment, tagged with the tab index as a string. The cart badge follows the product
 * table, but only after the cart tab has started and broadcast the table's total. That is why the
 * rows are inserted before the loop and the badge is checked only once that tab has opened. Back
 * shows a toast instead of finishing, and destroying the screen removes its CartCountReceiver.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.CartCountReceiver;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.fragment.TabClassifyFragment;
import com.sybenia.cn.fragment.TabMainFragment;
import com.sybenia.cn.fragment.TabMemberFragment;
import com.sybenia.cn.fragment.TabShoppingCartFragment;
import com.sybenia.cn.view2.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The four tabs, the cart badge from the cart table through the cart broadcast, Back. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void tabsBadgeAndBack() {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		// Waits for the loading flag to drop so the first tab's load is finished before any
		// clicks.
		Screens.waitFor(() -> !LoadingDialog.loading);
		TextView badge = (TextView) main.findViewById(R.id.txtCount);
		// After a fresh shop the product table is empty and the badge is hidden.
		assertEquals(View.GONE, badge.getVisibility());
		FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof TabMainFragment);

		SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
		// The badge shows the sum of the count column, 2 + 3 = 5, not the number of rows (2).
		db.execSQL("INSERT INTO product (img_path, product_id, spec_id, spec_price, spec_integral, total, send_cost, count, type)"
				+ " VALUES ('/a.png', '1001', '5001', '100', '0', '100', '0', 2, 1), ('/b.png', '1014', '5014', '10', '50', '60', '10', 3, 3)");
		// the cart tab broadcasts the table's total when it starts
		int[] buttons = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton1};
		Class<?>[] tabs = {TabClassifyFragment.class, TabShoppingCartFragment.class, TabMemberFragment.class,
				TabMainFragment.class};
		// The buttons are clicked in the order 2, 3, 4, 1, so the expected tab index (i + 1) % 4
		// runs 1, 2, 3, 0; for example, i = 3 returns to the main tab at index 0.
		for (int i = 0; i < 4; i++) {
			main.findViewById(R.id.radioGroup).findViewById(buttons[i]).performClick();
			// Idling the main looper runs the pending fragment transaction and the cart broadcast
			// before the asserts.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals((i + 1) % 4, host.getCurrentTab());
			assertTrue(tabs[i].isInstance(main.getSupportFragmentManager().findFragmentByTag("" + (i + 1) % 4)));
			// At i == 1 the cart tab (index 2) has just started, the first point where its
			// broadcast has reached the badge.
			if (i == 1) {
				assertEquals(View.VISIBLE, badge.getVisibility());
				assertEquals("5", badge.getText().toString());
			}
		}

		// onKeyDown returns true because the first Back is consumed, giving only the exit warning
		// toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再次点击退出云鸟商城", ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());

		// the closed screen's cart receiver goes with it
		screen.destroy();
		// Every receiver still registered on the application is checked, and none may be a
		// CartCountReceiver once the screen is destroyed.
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			assertFalse(receiver.broadcastReceiver instanceof CartCountReceiver);
		}
	}
}
