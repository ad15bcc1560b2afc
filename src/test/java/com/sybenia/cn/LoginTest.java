/*
 * Drives the login flow end to end. A cart row is seeded, the member tab is opened on
 * MainActivity, and LoginActivity is built from the intent that tab starts. Its field checks, the
 * wrong password and a successful login are checked there. MainActivity's controller is paused and
 * stopped while the login screen runs and restarted afterwards, so the member tab shows the stored
 * user and balance. The product table is shared between the test's direct inserts and the app's
 * logout, which must empty it each time.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.LoginActivity;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.db.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login from the member tab (field checks, wrong password, success) and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void loginFromMemberTabThenLogout() {
		// The seeded cart row makes the badge visible at launch, so its later disappearance shows
		// that logout emptied the cart.
		ContentValues row = new ContentValues();
		row.put("spec_id", "1");
		row.put("count", 2);
		// This handle opens the same database helper the app uses and stays open until the end of
		// the test, so the test can insert rows and count them directly.
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.insert("product", null, row);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		TextView badge = main.get().findViewById(R.id.txtCount);
		assertEquals(View.VISIBLE, badge.getVisibility());
		main.get().findViewById(R.id.radioButton4).performClick();
		// The member tab's views appear only once its fragment is attached, so the lookup waits
		// instead of reading at once.
		Screens.waitFor(() -> main.get().findViewById(R.id.tv_member) != null);
		TextView member = main.get().findViewById(R.id.tv_member);
		assertEquals("点此登录", member.getText().toString());

		// While logged out, tapping the login area starts LoginActivity, not member management.
		main.get().findViewById(R.id.lay_login).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// Pausing and stopping main mirrors it going behind the login screen, so the later restart
		// runs its resume path again.
		main.pause().stop();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		EditText user = login.findViewById(R.id.et_user);
		EditText pwd = login.findViewById(R.id.et_pwd);
		View go = login.findViewById(R.id.bt_login);
		// With both fields empty, the account check fails first and the error lands on the account
		// field only.
		go.performClick();
		assertEquals("账号不能为空", user.getError().toString());
		user.setText("10001");
		go.performClick();
		assertEquals("密码不能为空", pwd.getError().toString());
		pwd.setText("999999");
		go.performClick();
		// With a wrong password only a toast reports it, and the login screen stays open for
		// another try.
		Screens.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		pwd.setText("111111");
		go.performClick();
		Screens.waitFor(login::isFinishing);
		// On success the login screen finishes with result code 2.
		assertEquals(2, shadowOf(login).getResultCode());
		SharedPreferences prefs = login.getSharedPreferences("member", Context.MODE_PRIVATE);
		assertEquals("1", prefs.getString("userID", ""));
		assertEquals("10001", prefs.getString("userNO", ""));
		// Only the user ID and number are written to the "member" preferences; the password is not
		// kept.
		assertFalse(prefs.contains("pwd"));

		// Restarting main brings the member tab back, and it then loads the stored user's balance.
		main.restart().resume();
		TextView cash = main.get().findViewById(R.id.textView1);
		Screens.waitFor(() -> "5000.0".equals(cash.getText().toString()));
		assertEquals("10001", member.getText().toString());

		main.get().findViewById(R.id.tv_logout).performClick();
		Screens.waitFor(() -> badge.getVisibility() == View.GONE);
		// Each read falls back to "x", so an empty joined string proves both keys are still
		// present and set to empty; a removed key would read "x".
		assertEquals("", prefs.getString("userID", "x") + prefs.getString("userNO", "x"));
		assertEquals("点此登录", member.getText().toString());
		// Logout also deletes every row of the product table, not only the badge.
		try (Cursor c = db.rawQuery("SELECT * FROM product", null)) {
			assertEquals(0, c.getCount());
		}

		// Logged in again in the same tab, a second logout empties the cart again.
		Screens.login("1", "10001");
		// Cycling main makes the tab re-read the preferences that Screens.login wrote, so the user
		// is shown again before the second logout.
		main.pause().stop().restart().resume();
		Screens.waitFor(() -> "5000.0".equals(cash.getText().toString()));
		// The cart gets a row again after the re-login, so the second logout has something to
		// clear.
		db.insert("product", null, row);
		main.get().findViewById(R.id.tv_logout).performClick();
		try (Cursor c = db.rawQuery("SELECT * FROM product", null)) {
			assertEquals(0, c.getCount());
		}
		db.close();
	}
}
