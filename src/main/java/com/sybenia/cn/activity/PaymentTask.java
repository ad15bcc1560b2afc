/*
 * Submits the order text through ApiClient and stores the answer in activity.payResult. Only then
 * does it post the result code as arg1 to orderHandler, which reads payResult.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class PaymentTask implements Runnable {
	final SettlementActivity activity;

	private final String text;

	PaymentTask(SettlementActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.payResult = ApiClient.submitOrder(text);

		Message msg = Message.obtain();
		msg.arg1 = activity.payResult.getResult();
		activity.orderHandler.sendMessage(msg);
	}
}
