// Stand-in for ZXing's WriterException under the obfuscated name com.google.a.q.
package com.google.a;

public class q extends Exception {
	public q(Throwable cause) {
		super(cause);
	}
}
