package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class ProductsByCloudAreaLoadTask implements Runnable {
	final ProductsByCloudAreaActivity activity;
	private final int page;
	// Fixed when the load is started, not read when run executes.
	private final boolean firstLoad;

	ProductsByCloudAreaLoadTask(ProductsByCloudAreaActivity productsByCloudAreaActivity, int pageNumber) {
		this.activity = productsByCloudAreaActivity;
		this.page = pageNumber;
		this.firstLoad = productsByCloudAreaActivity.firstLoad;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The answer goes to the handler in obj, and the handler fills moreProducts on the main
		// thread: firstLoad true starts a new list (arg1 1), otherwise the page is appended (arg1 2).
		//云区分类传固定值3
		msg.obj = ApiClient.getGoodsByCategory("3", page);
		if (firstLoad) {
			msg.arg1 = 1;
		} else if (!firstLoad) {
			msg.arg1 = 2;
		}
		activity.handler.sendMessage(msg);
	}
}
