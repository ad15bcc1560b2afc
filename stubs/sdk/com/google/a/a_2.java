// Stand-in for ZXing's BarcodeFormat under the obfuscated name com.google.a.a_2 (a = QR code).
package com.google.a;

import com.google.zxing.BarcodeFormat;

public enum a_2 {
	a(BarcodeFormat.QR_CODE);

	public final BarcodeFormat format;

	a_2(BarcodeFormat format) {
		this.format = format;
	}
}
