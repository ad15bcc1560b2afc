/*
 * Opens the scan screen from the member tab and feeds camera preview frames through Robolectric's
 * camera shadow: first a blank one, then one carrying a QR code drawn with ZXing. Only the second
 * frame may end the screen, with the decoded text as its result. That result is handed back to the
 * member tab, which starts registration with the scanned text.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.activity.RegisterActivity;
import com.sybenia.cn.zxing.view.MipcaActivityCapture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The scan screen, started for a result by the member tab, reads a QR code from a camera frame. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void scannedTextOpensRegistration() throws Exception {
		MainActivity main = MemberTabTest.memberTab();
		View trigger = main.findViewById(R.id.txtScan);
		assertEquals(View.GONE, trigger.getVisibility());
		// performClick runs the listener even though the trigger is GONE.
		trigger.performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MipcaActivityCapture.class.getName(), started.intent.getComponent().getClassName());
		MipcaActivityCapture scan = Robolectric.buildActivity(MipcaActivityCapture.class, started.intent).setup().get();

		// The camera is read by reflection from the activity's private field.
		Camera camera = ReflectionHelpers.getField(scan, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A preview frame in the default NV21 format holds width × height luminance bytes followed
		// by half as many chroma bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// An all-white frame carries no code, so the screen keeps running.
		Arrays.fill(frame, (byte) 0xff);
		shadowOf(camera).invokePreviewCallback(frame);
		assertFalse(scan.isFinishing());
		// The code is made height pixels square so it fits the frame; its dark modules are written
		// as 0 into the top-left of the luminance plane, at index y × width + x.
		BitMatrix code = new QRCodeWriter().encode("10001", BarcodeFormat.QR_CODE, size.height, size.height);
		for (int y = 0; y < code.getHeight(); y++)
			for (int x = 0; x < code.getWidth(); x++)
				if (code.get(x, y))
					frame[y * size.width + x] = 0;
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(scan.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
		Intent result = shadowOf(scan).getResultIntent();
		assertEquals("10001", result.getStringExtra("result"));

		// Passing the scan's own result to the member tab leads to RegisterActivity, with the text
		// as the "concerned" extra.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("10001", next.getStringExtra("concerned"));
	}
}
