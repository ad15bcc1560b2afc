/*
 * Calls cancelOrder off the main thread and posts its result code as arg1 to cancelHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class OrderCancelTask implements Runnable {

	private final OrderDetailsActivity activity;
	private final String orderId;

	/**
	 * 构造器
	 * 
	 * @param activity 调用者，即宿主
	 * @param orderId 订单ID
	 */
	OrderCancelTask(OrderDetailsActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {

		// cancelRes is stored before the message is sent, so OrderCancelResultHandler can read its
		// message.
		activity.cancelRes = ApiClient.cancelOrder(orderId);
		Message msg = Message.obtain();
		msg.arg1 = Integer.valueOf(activity.cancelRes.getResult());
		activity.cancelHandler.sendMessage(msg);
	}

}
