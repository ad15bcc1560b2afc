/*
 * Submits the exchange for the entered quantity through ApiClient.exchangeScore on a worker
 * thread, keeps the reply in activity.result, and posts its result code as arg1 to orderHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class IntegralOrderSubmitTask implements Runnable {
	
	private final IntegarlDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该线程类的调用者，即宿主
	 */
	IntegralOrderSubmitTask(IntegarlDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.result = ApiClient.exchangeScore(activity.userId, activity.productId,
				Integer.valueOf(activity.countEdit.getText().toString()));
		Message msg = Message.obtain();
		msg.arg1 = activity.result.getResult();
		activity.orderHandler.sendMessage(msg);
	}

}
