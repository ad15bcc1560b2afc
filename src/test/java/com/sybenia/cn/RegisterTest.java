/*
 * Walks registration from the login screen. RegisterActivity is built from the intent that login
 * started for a result. Its fields are filled one at a time to check each validation message in
 * turn; then an SMS code is requested, the agreement accepted and the form submitted. The
 * registration result is handed back to the login screen, which must prefill the new member number
 * and log in with the new password. reg holds the registration activity that errorOn and type act
 * on.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.LoginActivity;
import com.sybenia.cn.activity.RegisterActivity;
import com.sybenia.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

/** Registration from the login screen, then the new member logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private RegisterActivity reg;

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	/** Clicks "register" and returns the error then shown on the field with the given id. */
	private String errorOn(int id) {
		EditText field = reg.findViewById(id);
		// Clearing first means a field the click leaves alone reads as "null" through
		// String.valueOf, rather than as an older message.
		field.setError(null);
		reg.findViewById(R.id.bt_register).performClick();
		return String.valueOf(field.getError());
	}

	private void type(int id, String text) {
		((EditText) reg.findViewById(id)).setText(text);
	}

	@Test
	public void registerThenLogIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.txtRight).performClick();
		Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
		reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		TextView number = reg.findViewById(R.id.editText2);
		// The member number arrives from the server after the screen starts, so the test waits for
		// it.
		Screens.waitFor(() -> "10004".equals(number.getText().toString()));

		// Each click reports the first empty or mismatched field in form order, so each step fills
		// one field and moves the error to the next.
		assertEquals("请输入您的密码！", errorOn(R.id.editText3));
		type(R.id.editText3, "abc123");
		type(R.id.editText4, "abc124");
		assertEquals("密码不一致！", errorOn(R.id.editText4));
		type(R.id.editText4, "abc123");
		assertEquals("请输入您的支付密码！", errorOn(R.id.editText5));
		type(R.id.editText5, "pay123");
		type(R.id.editText6, "pay124");
		assertEquals("支付密码不一致！", errorOn(R.id.editText6));
		type(R.id.editText6, "pay123");
		assertEquals("请输入您的姓名！", errorOn(R.id.editText7));
		type(R.id.editText7, "赵六");
		assertEquals("请输入您的手机号码！", errorOn(R.id.editText8));
		// The send-code button checks the phone field itself, before any request is made.
		reg.findViewById(R.id.mybutton).performClick();
		assertEquals("请输入手机号码", String.valueOf(((EditText) reg.findViewById(R.id.editText8)).getError()));
		type(R.id.editText8, "13900000009");
		assertEquals("请输入您的身份证号码！", errorOn(R.id.editText9));
		type(R.id.editText9, "450101199505051234");
		assertEquals("请输入验证码", errorOn(R.id.editCode));

		reg.findViewById(R.id.mybutton).performClick();
		Screens.waitFor(() -> "短信发送成，注意查收".equals(ShadowToast.getTextOfLatestToast()));
		// Reads the code the server stored for that phone.
		String code = ShopServer.smsCode("13900000009");
		// A value sure to differ from the sent code gets the same field error as an empty one.
		type(R.id.editCode, code.equals("000000") ? "111111" : "000000");
		assertEquals("请输入验证码", errorOn(R.id.editCode));
		type(R.id.editCode, code);
		reg.findViewById(R.id.bt_register).performClick();
		// With the right code but the box unticked, the click stops at the agreement toast.
		assertEquals("请认真阅读协议！", ShadowToast.getTextOfLatestToast());

		reg.findViewById(R.id.tv_agreement).performClick();
		Dialog agreement = ShadowDialog.getLatestDialog();
		// The agreement file is decoded as GB2312 and must match the dialog's text exactly.
		String text = new String(Files.readAllBytes(Path.of("assets/content.txt")), Charset.forName("GB2312"));
		assertTrue(text.contains("协议"));
		assertEquals(text, ((TextView) agreement.findViewById(R.id.tv_agreement_tentent)).getText().toString());
		agreement.findViewById(R.id.tv_isRead).performClick();
		// Tapping the read button closes the dialog and ticks the agreement box.
		assertFalse(agreement.isShowing());
		assertTrue(((CheckBox) reg.findViewById(R.id.myCheckBox)).isChecked());

		// The server checks the code against the phone it was sent to.
		type(R.id.editText8, "13900000008");
		reg.findViewById(R.id.bt_register).performClick();
		Screens.waitFor(() -> "短信验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reg.isFinishing());
		type(R.id.editText8, "13900000009");
		reg.findViewById(R.id.bt_register).performClick();
		Screens.waitFor(reg::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// A successful registration stores the pay password under the new number.
		assertEquals("pay123", ShopServer.user("10004").payPass);

		// The registration result goes back to login by hand, as the framework would deliver it.
		shadowOf(login).receiveResult(intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
		EditText user = login.findViewById(R.id.et_user);
		Screens.waitFor(() -> "10004".equals(user.getText().toString()));
		((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
		login.findViewById(R.id.bt_login).performClick();
		Screens.waitFor(login::isFinishing);
		// Login stores the member's id under "userID" in the "member" preferences.
		assertEquals(ShopServer.user("10004").id, login.getSharedPreferences("member", Context.MODE_PRIVATE).getString("userID", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
	}
}
