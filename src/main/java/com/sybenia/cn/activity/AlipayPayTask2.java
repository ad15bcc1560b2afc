package com.sybenia.cn.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
class AlipayPayTask2 implements Runnable {
	final SettlementActivity activity;

	AlipayPayTask2(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		Map<String, String> result = alipay.payV2(activity.payResult.getTn(), true);

		System.out.println("payResult = " + result.toString());

		Message msg2 = new Message();
		msg2.what = 1;
		msg2.obj = result;
		activity.toastHandler.sendMessage(msg2);
	}
}
