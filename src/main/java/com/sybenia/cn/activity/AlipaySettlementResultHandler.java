/*
 * Turns the Alipay result map posted by AlipaySettlementPayTask into one of three messages on
 * SettlementActivity, chosen by resultStatus.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sybenia.cn.alipay.AlipayResult;

import java.util.Map;

class AlipaySettlementResultHandler extends Handler {
	final SettlementActivity activity;

	AlipaySettlementResultHandler(SettlementActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Only what 1 is handled; other messages are dropped.
		switch (msg.what) {
			case 1: {
				Map<String, String> resultMap = (Map<String, String>) msg.obj;
				AlipayResult payResult = new AlipayResult(resultMap);
				payResult.getResult();
				// Any status other than 9000 or 8000, null included, falls into the failure
				// branch, since TextUtils.equals accepts null.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					activity.showPayResult("支付成功！");
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 判断resultStatus 为“8000”则代表支付结果还在等待确认
					activity.showPayResult("支付结果确认中…");
				} else {
					// 其他值判断为支付失败
					activity.showPayResult("支付失败！");
				}
				break;
			}
			default:
				break;
		}
	}
}
