package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class ProductsByMainFlagLoadTask implements Runnable {
	final ProductsByMainFlagActivity activity;

	private final int page;
	// Fixed when the load is started, not read when run executes.
	private final boolean firstLoad;

	ProductsByMainFlagLoadTask(ProductsByMainFlagActivity activity, int page) {
		this.activity = activity;
		this.page = page;
		this.firstLoad = activity.firstLoad;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The answer goes to the handler in obj, and the handler fills moreProducts on the main
		// thread: firstLoad true starts a new list (arg1 1), otherwise the page is appended (arg1 2).
		msg.obj = ApiClient.getGoodsByType(activity.flag, page);

		if (firstLoad) {
			msg.arg1 = 1;
		} else if (!firstLoad) {
			msg.arg1 = 2;
		}

		activity.handler.sendMessage(msg);
	}

}
