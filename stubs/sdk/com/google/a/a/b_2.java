// Stand-in for ZXing's BitMatrix under the obfuscated name com.google.a.a.b_2.
package com.google.a.a;

import com.google.zxing.common.BitMatrix;

public class b_2 {
	private final BitMatrix matrix;

	public b_2(BitMatrix matrix) {
		this.matrix = matrix;
	}

	public boolean a(int x, int y) {
		return matrix.get(x, y);
	}
}
