/*
 * Logs in as user 1 through MemberTabTest.memberTab and opens the QR entry. MakeQRActivity is
 * built from the started intent, and the bitmap it shows is decoded with ZXing's QRCodeReader,
 * which must give back the member number.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.activity.MakeQRActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My QR code, written as a JPEG and shown, decodes back to the member number. */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void qrCodeHoldsTheMemberNumber() throws Exception {
		MainActivity main = MemberTabTest.memberTab("1", "10001", "5000.0");
		main.findViewById(R.id.rl_qrcode).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		MakeQRActivity screen = Robolectric.buildActivity(MakeQRActivity.class, intent).setup().get();
		ImageView qr = screen.findViewById(R.id.iv_qrcode);
		// The image is set asynchronously, so the wait is for a BitmapDrawable.
		Screens.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		int w = shown.getWidth(), h = shown.getHeight();
		int[] pixels = new int[w * h];
		// Copies the ARGB pixels row by row, with stride w, into the layout that
		// RGBLuminanceSource takes.
		shown.getPixels(pixels, 0, w, 0, 0, w, h);
		// HybridBinarizer turns the luminance into black and white for the reader; decode throws
		// when no code is found, which fails the test.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
		assertEquals("10001", new QRCodeReader().decode(image).getText());
	}
}
