/*
 * Opens the coupon screen from member 1's member tab and submits codes. An empty field fails on
 * the screen itself, and an unknown or used code gets the server's refusal and leaves the screen
 * open. A valid code closes the screen and credits the member.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.activity.TellRedPacketActivity;
import com.sybenia.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The red-packet coupon screen from the member tab. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void couponIsCheckedAndCredited() {
		MainActivity main = MemberTabTest.memberTab("1", "10001", "5000.0");
		main.findViewById(R.id.ll_hongbao).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		TellRedPacketActivity screen = Robolectric.buildActivity(TellRedPacketActivity.class, intent).setup().get();
		EditText code = screen.findViewById(R.id.et_code);
		screen.findViewById(R.id.bt_goTell).performClick();
		// With no code typed, the screen sets the field error itself.
		assertEquals("请输入正确的红包券码", code.getError().toString());

		String[][] answers = {{"HB0000", "红包码不存在"}, {"HB3000", "该红包已被使用"}};
		for (String[] a : answers) {
			code.setText(a[0]);
			screen.findViewById(R.id.bt_goTell).performClick();
			Screens.waitFor(() -> a[1].equals(ShadowToast.getTextOfLatestToast()));
			// A refused code leaves the screen open for another try.
			assertFalse(screen.isFinishing());
		}
		code.setText("HB1000");
		screen.findViewById(R.id.bt_goTell).performClick();
		Screens.waitFor(screen::isFinishing);
		assertEquals("红包领取成功", ShadowToast.getTextOfLatestToast());
		// After the credit, ShopServer's stored cash for member 1 ends at 501000.
		assertEquals(501000, ShopServer.user("1").cash);
	}
}
