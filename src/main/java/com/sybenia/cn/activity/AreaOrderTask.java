/*
 * Submits a cloud-area order built from orderData off the UI thread, keeps the reply in payResult
 * and posts its result code to orderHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class AreaOrderTask implements Runnable {
	final SettlementByCloudAreaActivity activity;
	private final String orderData;

	AreaOrderTask (final SettlementByCloudAreaActivity activity, String orderData) {
		this.activity = activity;
		this.orderData = orderData;
	}

	@Override
	public void run() {
		// Assigned before the message is sent, so a handler reading payResult sees this reply.
		activity.payResult = ApiClient.submitCloudAreaOrder(orderData);
		Message msg = Message.obtain();
		msg.arg1 = activity.payResult.getResult();
		activity.orderHandler.sendMessage(msg);
	}
}
