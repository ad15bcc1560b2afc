/*
 * Fetches the details for activity.orderId on a worker thread, stores them in
 * activity.orderDetails, then posts arg1=1 to loadHandler so the screen refreshes on that
 * handler's thread.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class OrderReloadTask implements Runnable {

	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            本线程类的调用者，即宿主
	 */
	OrderReloadTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.orderDetails = ApiClient.getOrderDetail(activity.orderId);
		Message msg = Message.obtain();
		msg.arg1 = 1;
		activity.loadHandler.sendMessage(msg);
	}

}
