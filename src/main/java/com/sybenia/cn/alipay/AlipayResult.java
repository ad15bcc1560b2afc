/*
 * Wraps the map from an Alipay payV2 call and keeps only its resultStatus and result entries. A
 * missing key leaves that field null.
 */
package com.sybenia.cn.alipay;

import java.util.Map;

/** 支付宝 payV2 返回结果 */
public class AlipayResult {
	private final String resultStatus;
	private final String result;

	public AlipayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
