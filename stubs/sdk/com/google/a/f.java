// Stand-in for ZXing's EncodeHintType under the obfuscated name com.google.a.f.
package com.google.a;

import com.google.zxing.EncodeHintType;

public final class f {
	public static final EncodeHintType a = EncodeHintType.ERROR_CORRECTION;
	public static final EncodeHintType b = EncodeHintType.CHARACTER_SET;
}
