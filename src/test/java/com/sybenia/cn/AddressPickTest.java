/*
 * Drives the address flow of the package settlement screen against the in-process ShopServer. The
 * settlement screen starts the address list for a result, and a row's change link opens the edit
 * screen, where the default flag is moved. The list then reloads, a row is deleted, and tapping a
 * row hands the choice back to settlement. Robolectric does not launch started screens, so each
 * one is built by hand from the intent the previous screen started, and the result is delivered
 * back with receiveResult.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.AddressListActivity;
import com.sybenia.cn.activity.EditAddressActivity;
import com.sybenia.cn.activity.SettlementByPackageActivity;
import com.sybenia.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The address list opened for a result by a settlement screen, and the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

	@Before
	public void setUp() {
		// Each test starts from a fresh shop with user 1 logged in, so that user's two server-side
		// addresses are known.
		Screens.freshShop();
		Screens.login("1", "10001");
	}

	@Test
	public void addressEditedDeletedAndPickedForPackageSettlement() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementByPackageActivity.class)
				.putExtra("ID", "61");
		Activity screen = Robolectric.buildActivity(SettlementByPackageActivity.class, intent).setup().get();
		Screens.waitFor(() -> text(screen, R.id.tv_address).equals("上海市浦东新区世纪大道100号"));
		screen.findViewById(R.id.layout_address).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		// Request code 2 is the one the settlement screen uses for the address pick; receiveResult
		// later reuses this same intent to match the answer to the request.
		assertEquals(2, pick.requestCode);
		ActivityController<AddressListActivity> controller =
				Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup();
		AddressListActivity picker = controller.get();
		ListView list = picker.findViewById(R.id.lv_address);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_change).performClick();
		Intent next = shadowOf(picker).getNextStartedActivity();
		// Pausing and stopping the list mirrors the edit screen covering it, so the later restart
		// and resume can bring about the reload the test waits for.
		controller.pause().stop();
		EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
		assertEquals("张三(公司)", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
		// Toggling the default and saving moves the default tag from address 0 to address 1 on the
		// server, which the next two checks read directly.
		edit.findViewById(R.id.iv_default).performClick();
		edit.findViewById(R.id.btn_save).performClick();
		Screens.waitFor(() -> ShopServer.addresses("1").get(1).tag == 1);
		assertEquals(0, ShopServer.addresses("1").get(0).tag);

		// The old adapter is kept so the wait can tell when resume has installed a fresh one.
		ListAdapter before = list.getAdapter();
		controller.restart().resume();
		Screens.waitFor(() -> list.getAdapter() != before);
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
		Screens.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())
				&& list.getAdapter().getCount() == 1);
		assertEquals(1, ShopServer.addresses("1").size());

		// After the delete, position 0 is the address that remained. Picking it finishes the list,
		// and its result code and intent are passed back to the waiting settlement screen, which
		// then shows that address.
		list.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		Screens.waitFor(() -> text(screen, R.id.tv_address).equals("上海市徐汇区漕溪北路88号"));
		assertEquals("张三(公司)", text(screen, R.id.tv_name));
		assertEquals("13800000011", text(screen, R.id.tv_tel));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
