/*
 * Builds the values a WeChat payment request needs: a random nonce, a timestamp in seconds, and an
 * MD5 signature over the request parameters plus the key.
 */
package com.itxiaoniao.cn.sybenia.wxapi;

import org.apache.http.NameValuePair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class WxPayUtil {
	// 商户API密钥（占位）
	private static final String API_KEY = "YOUR_WX_API_KEY";

	public static String createNonceStr() {
		// A random UUID is 36 characters with four hyphens, so removing them leaves 32 hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static long createTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/** 微信支付签名：参数按名字排序拼成 k=v&...&key=API_KEY，取MD5大写 */
	public static String createSign(List<NameValuePair> params) {
		// Sorting works on a copy, so the caller's list keeps its order. Names compare by
		// String.compareTo, which is case-sensitive; for example, b=2 and a=1 become
		// a=1&b=2&key=....
		List<NameValuePair> sorted = new ArrayList<NameValuePair>(params);
		Collections.sort(sorted, new Comparator<NameValuePair>() {
			@Override
			public int compare(NameValuePair a, NameValuePair b) {
				return a.getName().compareTo(b.getName());
			}
		});
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : sorted) {
			sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
		}
		sb.append("key=").append(API_KEY);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			// %032X pads to 32 uppercase hex digits, which keeps leading zero bytes that
			// BigInteger would otherwise drop.
			return String.format("%032X", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
