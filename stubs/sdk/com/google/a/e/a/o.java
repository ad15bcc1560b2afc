// Stand-in for ZXing's ErrorCorrectionLevel under the obfuscated name com.google.a.e.a.o (d = H).
package com.google.a.e.a;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class o {
	public static final ErrorCorrectionLevel d = ErrorCorrectionLevel.H;
}
