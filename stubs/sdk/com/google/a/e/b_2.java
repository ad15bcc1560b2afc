// Stand-in for ZXing's QRCodeWriter under the obfuscated name com.google.a.e.b_2.
package com.google.a.e;

import com.google.a.a_2;
import com.google.a.q;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

public class b_2 {
	public com.google.a.a.b_2 a(String contents, a_2 format, int width, int height) throws q {
		try {
			return new com.google.a.a.b_2(new QRCodeWriter().encode(contents, format.format, width, height));
		} catch (WriterException e) {
			throw new q(e);
		}
	}
}
