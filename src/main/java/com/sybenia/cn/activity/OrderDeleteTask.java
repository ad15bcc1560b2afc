/*
 * Deletes an order through the API and posts its result code as arg1 to deleteHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class OrderDeleteTask implements Runnable {

	private final OrderDetailsActivity activity;
	private final String orderId;

	/**
	 * 构造器
	 * 
	 * @param activity 调用者，即宿主
	 * @param orderId 订单ID
	 */
	OrderDeleteTask(OrderDetailsActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {

		// deleteRes is stored before posting, because OrderDeleteResultHandler reads its message.
		activity.deleteRes = ApiClient.deleteOrder(orderId);
		Message msg = Message.obtain();
		msg.arg1 = Integer.valueOf(activity.deleteRes.getResult());
		activity.deleteHandler.sendMessage(msg);
	}

}
