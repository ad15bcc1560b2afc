/*
 * Cancels an unpaid order through the API and posts a shifted result code to the same
 * cancelHandler that OrderCancelTask uses.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class OrderCancelUnpaidTask implements Runnable {

	private final OrderDetailsActivity activity;
	private final String orderId;

	/**
	 * 构造器
	 * 
	 * @param activity 本线程类的调用者，即宿主
	 * @param orderId 订单ID
	 */
	OrderCancelUnpaidTask(OrderDetailsActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		activity.cancelRes = ApiClient.cancelUnpaidOrder(orderId);
		Message msg = Message.obtain();
		// Adding 2 keeps these codes apart from OrderCancelTask's; for example, result 1 arrives
		// as arg1 3.
		msg.arg1 = Integer.valueOf(activity.cancelRes.getResult()) + 2;
		activity.cancelHandler.sendMessage(msg);
	}

}
