/*
 * Runs the Alipay payV2 call with the order string from payResult.getTn and hands the result map
 * to alipayHandler with what 1, the only case AlipaySettlementResultHandler acts on.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
class AlipaySettlementPayTask implements Runnable {
	final SettlementActivity activity;

	AlipaySettlementPayTask(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		Map<String, String> result = alipay.payV2(activity.payResult.getTn(), true);

		System.out.println("payResult = " + result.toString());

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.alipayHandler.sendMessage(msg);
	}
}
