package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class BrandsLoadTask implements Runnable {

	final BrandsListActivity activity;
	// Fixed when the load is started, not read when run executes.
	private final boolean firstLoad;

	BrandsLoadTask(BrandsListActivity activity) {
		this.activity = activity;
		this.firstLoad = activity.firstLoad;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The answer goes to the handler in obj, and the handler fills brandList on the main thread.
		msg.obj = ApiClient.getAllBrands();
		if (firstLoad) {// 第一次加载
			msg.arg1 = 1;
		} else if (!firstLoad) {// 加载更多的情况
			msg.arg1 = 2;
		}
		activity.handler.sendMessage(msg);
	}
}
