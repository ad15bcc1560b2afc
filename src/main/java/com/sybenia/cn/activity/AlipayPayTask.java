/*
 * Runs an Alipay payment on a worker thread using the order string from activity.payResult, then
 * hands the SDK's result map to activity.alipayHandler in a message with what set to 1.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayPayTask implements Runnable {
	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 该线程的上级宿主
	 */
	AlipayPayTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		final String orderInfo = activity.payResult.getTn();// 订单信息
		PayTask alipay = new PayTask(activity);
		Map<String, String> result = alipay.payV2(orderInfo, true);
		System.out.println("payResult = " + result.toString());

		Message msg = new Message();
		// what=1 is the only case AlipayResultHandler acts on; other values are ignored there.
		msg.what = 1;
		msg.obj = result;
		activity.alipayHandler.sendMessage(msg);

	}

};
