/*
 * Creates the score order for activity.packageId with the chosen payMethod through
 * ApiClient.addScoreOrder on a worker thread, stores it in payResult, and posts its result code to
 * activity.handler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class PayChooseTask implements Runnable {

	private final PayChooseActivity activity;

	/**构造器
	 * @param activity 该类的宿主
	 */
	PayChooseTask(PayChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.payResult = ApiClient.addScoreOrder(activity.packageId,
				activity.payMethod);
		Message msg = Message.obtain();
		msg.arg1 = activity.payResult.getResult();
		activity.handler.sendMessage(msg);
	}

}
