/*
 * Checks the member tab on MainActivity while logged out, as VIP user 1 and as plain member user
 * 2, plus the update check against the version the shop reports. The static memberTab helpers are
 * shared with other tests. One only opens the tab; the other logs in through Screens.login first
 * and waits for the cash balance, so the tab's data has arrived before anything is asserted.
 * opens() taps a view and returns the class name of the activity it started, or null when it
 * started none.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.AboutOurActivity;
import com.sybenia.cn.activity.AccountsDetailsActivity;
import com.sybenia.cn.activity.DealDetailsActivity;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.activity.MakeQRActivity;
import com.sybenia.cn.activity.OrderFragmentActivity;
import com.sybenia.cn.activity.TabMemberManageActivity;
import com.sybenia.cn.activity.TellRedPacketActivity;
import com.sybenia.cn.activity.VIPStructureActivity;
import com.sybenia.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member tab logged out and in, its entries, the update check and about. */
@RunWith(RobolectricTestRunner.class)
public class MemberTabTest {

	/**
	 * These are the entries that need a login. Their order matches the screens array in
	 * vipSeesBalancesAndEveryEntry, where two of them open AccountsDetailsActivity.
	 */
	static final int[] GATED = {R.id.rl_myorder, R.id.ll_deal, R.id.rl_qrcode, R.id.ll_hongbao, R.id.ll_accounts,
			R.id.ll_bonus, R.id.ll_member};

	/**
	 * Set by each test, because opens() and text() read from it.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	/** Starts the app's main screen and switches to the member tab as the user does. */
	static MainActivity memberTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.radioButton4).performClick();
		Screens.waitFor(() -> main.findViewById(R.id.tv_member) != null);
		return main;
	}

	/** Logs in as the given user, opens the member tab and waits for the balances. */
	static MainActivity memberTab(String id, String number, String cash) {
		Screens.login(id, number);
		MainActivity main = memberTab();
		// Balances arrive after the tab appears, so the wait is on the cash text.
		Screens.waitFor(() -> cash.equals(((TextView) main.findViewById(R.id.textView1)).getText().toString()));
		return main;
	}

	private String opens(int id) {
		main.findViewById(id).performClick();
		// Gives null when the tap started nothing, as happens for gated entries while logged out.
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutEntriesAskToLogIn() {
		main = memberTab();
		assertEquals("点此登录", text(R.id.tv_member));
		for (int id : GATED) {
			// The toast record is reset so each entry's toast is checked on its own rather than
			// left over from the one before.
			ShadowToast.reset();
			assertNull(opens(id));
			assertEquals("您还没有登录~", ShadowToast.getTextOfLatestToast());
		}
		// About opens without a login.
		assertEquals(AboutOurActivity.class.getName(), opens(R.id.rl_about));
		main.findViewById(R.id.ll_update).performClick();
		Screens.waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
		// With no newer version reported, the update mark stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.img_update).getVisibility());
	}

	@Test
	public void vipSeesBalancesAndEveryEntry() {
		main = memberTab("1", "10001", "5000.0");
		assertEquals("10001", text(R.id.tv_member));
		// textView2 holds user 1's second balance.
		assertEquals("200.0", text(R.id.textView2));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bonus).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_member).getVisibility());
		Class<?>[] screens = {OrderFragmentActivity.class, DealDetailsActivity.class, MakeQRActivity.class,
				TellRedPacketActivity.class, AccountsDetailsActivity.class, AccountsDetailsActivity.class,
				VIPStructureActivity.class};
		// Logged in, each gated entry opens its screen, in the array's order.
		for (int i = 0; i < GATED.length; i++)
			assertEquals(screens[i].getName(), opens(GATED[i]));
		// Once logged in, the login area opens member management instead of LoginActivity.
		assertEquals(TabMemberManageActivity.class.getName(), opens(R.id.lay_login));
	}

	@Test
	public void memberWithoutVipHasNoVipEntries() {
		main = memberTab("2", "10002", "5.0");
		assertEquals("0.0", text(R.id.textView2));
		// Plain member 2 sees neither the bonus nor the member entry.
		assertEquals(View.GONE, main.findViewById(R.id.ll_bonus).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_member).getVisibility());
	}

	@Test
	public void updateComparesWithTheStoredVersion() {
		// The shop now reports version 1.2.
		ShopServer.setVersion("1.2");
		// The shop answers nothing while its lock is held: the tab shows without waiting for the version.
		synchronized (ShopServer.class) {
			main = memberTab();
		}
		// The mark appears once the version arrives after the lock is released.
		Screens.waitFor(() -> main.findViewById(R.id.img_update).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.ll_update).performClick();
		// The wait is for a dialog holding tv_context, so an earlier loading dialog does not end
		// it.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_context) != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) update.findViewById(R.id.tv_context)).getText().toString().contains("修复已知问题"));

		// With "1.2" stored in the "pitchon" preferences, the same shop version counts as current;
		// a new main screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("pitchon", Context.MODE_PRIVATE).edit().putString("version", "1.2")
				.commit();
		main = memberTab();
		// Checked without waiting: the new screen starts with the mark hidden.
		assertEquals(View.GONE, main.findViewById(R.id.img_update).getVisibility());
		main.findViewById(R.id.ll_update).performClick();
		Screens.waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
