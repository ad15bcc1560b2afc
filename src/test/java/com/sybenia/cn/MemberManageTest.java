/*
 * Exercises TabMemberManageActivity, whose four pages (information, bank account, passwords,
 * addresses) sit in a ViewPager switched by radio buttons. Each test logs in as user 1 and reads
 * the outcome back from ShopServer. Pages are found by the tag their pager adapter gives them, and
 * a missing page reads as null or as empty text so waits can poll. The address editor is built
 * from the intent the page starts while this screen is stopped, and restarting the screen reloads
 * the address list. A small Gallery content provider answers the photo pick with a temp file's
 * path, so the uploaded bytes can be compared exactly.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.EditAddressActivity;
import com.sybenia.cn.activity.TabMemberManageActivity;
import com.sybenia.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** Member information management, its four pages opened from the member tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberManageTest {

	/**
	 * The controller is kept so tests can recreate, stop and restart the same activity.
	 */
	private ActivityController<TabMemberManageActivity> controller;
	/**
	 * This holds the live activity instance and is reassigned after a recreate or a fresh build,
	 * because page() looks up fragments through it.
	 */
	private TabMemberManageActivity screen;

	@Before
	public void setUp() {
		Screens.freshShop();
		Screens.login("1", "10001");
		// The screen is set up after the login, so its first load is for user 1.
		controller = Robolectric.buildActivity(TabMemberManageActivity.class).setup();
		screen = controller.get();
	}

	@Test
	public void informationSavedWithBirthdayAndSex() {
		// The information page fills in asynchronously; text() gives "" while the page is missing,
		// so the wait keeps polling.
		Screens.waitFor(() -> text(page(0), R.id.tv_number).equals("10001"));
		View info = page(0);
		assertEquals("13800000001", text(info, R.id.tv_phone));
		assertEquals("1990-5-20", text(info, R.id.tv_birthday));
		assertEquals("5000.0", text(info, R.id.tv_jifen2));
		// For user 1's stored data the first sex option starts checked.
		assertTrue(((RadioButton) info.findViewById(R.id.radioButton1)).isChecked());

		info.findViewById(R.id.iv_date).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(1991, 6, 15);
		// The picker takes a zero-based month, so updateDate(1991, 6, 15) means July and shows as
		// 1991-7-15 once the positive button is pressed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> text(info, R.id.tv_birthday).equals("1991-7-15"));
		// Choosing the second option is saved as sex 1, as the joined string below reads.
		info.findViewById(R.id.radioButton2).performClick();
		info.findViewById(R.id.button).performClick();
		Screens.waitFor(() -> "信息更改成功！".equals(ShadowToast.getTextOfLatestToast()));
		ShopServer.User u = ShopServer.user("1");
		// The stored year, month, day and sex are joined so one assert covers all four; the phone
		// must stay as it was.
		assertEquals("1991-7-15 1", u.yy + "-" + u.mm + "-" + u.dd + " " + u.sex);
		assertEquals("13800000001", u.phone);
	}

	@Test
	public void birthdayKeptWhenThePickerIsCancelled() {
		Screens.waitFor(() -> text(page(0), R.id.tv_number).equals("10001"));
		View info = page(0);
		info.findViewById(R.id.iv_date).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The picker opens on the current year, not on the stored 1990.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), ((DatePicker) dialog.findViewById(R.id.datePicker)).getYear());
		// Cancel leaves tv_birthday untouched, so the save sends the old 1990-5-20.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		info.findViewById(R.id.button).performClick();
		Screens.waitFor(() -> "信息更改成功！".equals(ShadowToast.getTextOfLatestToast()));
		ShopServer.User u = ShopServer.user("1");
		assertEquals("1990-5-20", u.yy + "-" + u.mm + "-" + u.dd);
	}

	@Test
	public void tapsBeforeTheInformationHasLoaded() {
		// The shop answers nothing while its lock is held: both taps come before the member info.
		synchronized (ShopServer.class) {
			// The screen is built inside the lock, so none of its requests can be answered before
			// the block ends.
			screen = Robolectric.buildActivity(TabMemberManageActivity.class).setup().get();
			Screens.waitFor(() -> page(0) != null);
			// Both the change and save taps come before any member data; neither may open a
			// dialog.
			page(0).findViewById(R.id.iv_change).performClick();
			page(0).findViewById(R.id.button).performClick();
			assertNull(ShadowDialog.getLatestDialog());
		}
		// Once the lock is released the page loads as usual.
		Screens.waitFor(() -> text(page(0), R.id.tv_phone).equals("13800000001"));
		// The stored phone is still the original after the early taps.
		assertEquals("13800000001", ShopServer.user("1").phone);
	}

	@Test
	public void rotationKeepsThePageAndWhatWasTyped() {
		// Text is typed on the bank page before the activity is recreated.
		type(open(1), R.id.et_kaihuming, "张三");
		// recreate() destroys and rebuilds the activity as a configuration change does; the
		// rebuilt instance becomes screen.
		screen = controller.recreate().get();
		Screens.waitFor(() -> page(1) != null);
		// The second radio button stays checked, matching the restored page 1.
		assertTrue(((RadioButton) screen.findViewById(R.id.radioButton2)).isChecked());
		assertEquals("张三", text(page(1), R.id.et_kaihuming));
		// Every restored fragment must carry a pager switcher tag, so no page fragments exist
		// outside the pager.
		for (Fragment f : screen.getSupportFragmentManager().getFragments())
			assertTrue(f == null || f.getTag().startsWith("android:switcher:"));
	}

	@Test
	public void bankAccountSavedAndPhotoUploaded() throws Exception {
		View page = open(1);
		type(page, R.id.et_kaihuming, "张三");
		type(page, R.id.et_kaihuhang, "建设银行");
		type(page, R.id.et_kaihudi, "杭州");
		page.findViewById(R.id.button).performClick();
		// The card number is checked locally; with it empty, nothing is sent and the error sits on
		// that field.
		assertEquals("请输入您的银行卡号！", error(page, R.id.et_kahao));
		type(page, R.id.et_kahao, "6227000000000009");
		page.findViewById(R.id.button).performClick();
		Screens.waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		ShopServer.User u = ShopServer.user("1");
		// All four bank fields are joined so one assert compares them with the server's copy.
		assertEquals("张三 建设银行 杭州 6227000000000009",
				u.depositName + " " + u.depositBank + " " + u.depositArea + " " + u.depositAccounts);

		page.findViewById(R.id.choose_photo2).performClick();
		// The photo pick goes out as an ACTION_PICK for result, which the test answers itself
		// below.
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The temp file's bytes are what the server must end up storing for the photo.
		File photo = File.createTempFile("back", ".png");
		byte[] bytes = "a picked photo".getBytes();
		Files.write(photo.toPath(), bytes);
		// Gallery.query reads this static path, so it must be set before the result is delivered.
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery/images/1")));
		// Once a photo is picked, the choose button is hidden.
		assertEquals(View.GONE, page.findViewById(R.id.choose_photo2).getVisibility());
		page.findViewById(R.id.sumbit2).performClick();
		// A dialog shows during the upload and must be dismissed once the success toast is out.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Screens.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server keeps the upload for user "1" under the key "r".
		assertArrayEquals(bytes, ShopServer.photo("1", "r"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void passwordsChangedOnlyWithTheRightOldOne() {
		View page = open(2);
		// The login-password form stays hidden until textView1 is tapped.
		assertEquals(View.GONE, page.findViewById(R.id.layout1).getVisibility());
		page.findViewById(R.id.textView1).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout1).getVisibility());
		type(page, R.id.editText1, "000000");
		type(page, R.id.editText2, "999999");
		type(page, R.id.editText3, "999990");
		page.findViewById(R.id.button1).performClick();
		// The confirm mismatch is caught locally; the wrong old password is reported only after
		// the server answers, hence the wait below.
		assertEquals("密码不一致", error(page, R.id.editText3));
		type(page, R.id.editText3, "999999");
		page.findViewById(R.id.button1).performClick();
		Screens.waitFor(() -> "旧密码不正确".equals(error(page, R.id.editText1)));
		// A rejected change leaves the stored login password as it was.
		assertEquals("111111", ShopServer.user("1").loginPass);
		type(page, R.id.editText1, "111111");
		page.findViewById(R.id.button1).performClick();
		Screens.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("999999", ShopServer.user("1").loginPass);

		// The pay-password form accepts 222222 as user 1's old pay password; the second toast of
		// the test marks its answer.
		page.findViewById(R.id.textView2).performClick();
		type(page, R.id.editText4, "222222");
		type(page, R.id.editText5, "888888");
		type(page, R.id.editText6, "888888");
		page.findViewById(R.id.button2).performClick();
		Screens.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("888888", ShopServer.user("1").payPass);
		// The loading dialog is dismissed after the answer.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void addressAddedEditedAndDeleted() {
		View page = open(3);
		ListView list = page.findViewById(R.id.lv_address);
		// User 1 starts with two addresses; the adapter is set only after the list loads.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		page.findViewById(R.id.ll_addaddress).performClick();
		// editor() must come right after the tap that started the editor.
		EditAddressActivity edit = editor();
		edit.findViewById(R.id.btn_save).performClick();
		// The name is required before anything is saved.
		assertEquals("请输入您的姓名！", ((EditText) edit.findViewById(R.id.et_name)).getError().toString());
		((EditText) edit.findViewById(R.id.et_name)).setText("张三(家)");
		((EditText) edit.findViewById(R.id.et_tel)).setText("13800000021");
		((EditText) edit.findViewById(R.id.et_addr)).setText("杭州市西湖区文三路1号");
		// Marking the new address as default saves it with tag 1, and the first address then holds
		// tag 0.
		edit.findViewById(R.id.iv_default).performClick();
		edit.findViewById(R.id.btn_save).performClick();
		Screens.waitFor(() -> "地址保存成功".equals(ShadowToast.getTextOfLatestToast()));
		List<ShopServer.Addr> saved = ShopServer.addresses("1");
		assertEquals(3, saved.size());
		assertEquals("张三(家) 1", saved.get(2).name + " " + saved.get(2).tag);
		assertEquals(0, saved.get(0).tag);

		// back() waits for a new adapter holding three rows.
		back(list, 3);
		// Building row 2 through the adapter gives its edit button without any layout pass.
		list.getAdapter().getView(2, null, list).findViewById(R.id.tv_change).performClick();
		edit = editor();
		assertEquals("杭州市西湖区文三路1号", ((EditText) edit.findViewById(R.id.et_addr)).getText().toString());
		((EditText) edit.findViewById(R.id.et_addr)).setText("杭州市西湖区文三路2号");
		edit.findViewById(R.id.btn_save).performClick();
		// After the edit, the address keeps its default tag of 1.
		Screens.waitFor(() -> ShopServer.addresses("1").get(2).address.endsWith("2号"));
		assertEquals(1, ShopServer.addresses("1").get(2).tag);

		back(list, 3);
		// Deleting row 0 reloads the list to two rows, and the company address moves to the front.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
		Screens.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		Screens.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("张三(公司)", ShopServer.addresses("1").get(0).name);
	}

	/** Stands in for the gallery's media provider: one image row whose DATA column is path. */
	public static class Gallery extends ContentProvider {
		/**
		 * This path is the value of the single DATA row returned by query.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Whatever the projection, selection or URI, the cursor has only the DATA column and
			// one row, which is where the app reads the picked file's path.
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			c.addRow(new Object[] {path});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports a PNG type.
			return "image/png";
		}

		/**
		 * Writes change nothing: insert gives null, and delete and update report zero rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Checks the page's radio button as the user does and returns the page. */
	private View open(int position) {
		// Maps page positions 0 to 3 to the radio buttons that select them.
		int[] buttons = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
		screen.findViewById(R.id.radioGroup).findViewById(buttons[position]).performClick();
		// Waits until the selected page's fragment has a view.
		Screens.waitFor(() -> page(position) != null);
		return page(position);
	}

	private View page(int position) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; the page
		// is null until that fragment exists.
		Fragment f = screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
		return f == null ? null : f.getView();
	}

	/** Opens the address editor the page started, with this screen stopped behind it. */
	private EditAddressActivity editor() {
		// getNextStartedActivity consumes the queued intent, so this must follow the tap that
		// starts the editor.
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Stopping the screen mirrors the editor covering it, so back() can restart it.
		controller.pause().stop();
		return Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
	}

	/** Back from the editor: the page reloads its list. */
	private void back(ListView list, int count) {
		// The old adapter is kept so the wait needs a new one; the old adapter could already hold
		// the expected count.
		ListAdapter before = list.getAdapter();
		controller.restart().resume();
		// For example, after an add the old adapter has 2 rows, and the wait ends only on a
		// different adapter with 3.
		Screens.waitFor(() -> list.getAdapter() != before && list.getAdapter().getCount() == count);
	}

	private static void type(View root, int id, String s) {
		((EditText) root.findViewById(id)).setText(s);
	}

	private static String error(View root, int id) {
		CharSequence e = ((EditText) root.findViewById(id)).getError();
		// Gives null when the field has no error set.
		return e == null ? null : e.toString();
	}

	private static String text(View root, int id) {
		// A missing root yields "" so waits can poll before the page exists.
		return root == null ? "" : ((TextView) root.findViewById(id)).getText().toString();
	}
}
