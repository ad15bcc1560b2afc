/*
 * Fetches the sub-categories of classifyId into classifyRes and then sends arg1 1. Handler case 1
 * shows them in the classify list and starts the first product load.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class ProductsByMainClassifyInitTask implements Runnable {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyInitTask(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void run() {
		activity.classifyRes = ApiClient.getSecondClassify(activity.classifyId);

		Message msg = Message.obtain();
		msg.arg1 = 1;
		activity.handler.sendMessage(msg);
	}
}
