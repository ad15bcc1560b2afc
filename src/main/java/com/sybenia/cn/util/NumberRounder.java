/*
 * The first three methods round the input to a whole number and divide it by 100, so 1234 gives
 * 12.34; roundScaled keeps two decimals, so 3.146 gives 3.15.
 */
package com.sybenia.cn.util;

public class NumberRounder {

	public static Float parseRounded(String input) {
		// A null or non-numeric string throws.
		return Math.round(  Float.valueOf(input) / 100F * 100) / 100F;
	}

	public static Float roundInt(int input) {
		return Math.round(  Float.valueOf(input) / 100F * 100) / 100F;
	}

	public static Float roundFloat(float input) {
		return Math.round(  Float.valueOf(input) / 100F * 100) / 100F;
	}

	public static Float roundScaled(float input) {
		return Math.round(  input * 100) / 100F;
	}

}
