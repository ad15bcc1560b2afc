package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one page. The page and firstLoad are fixed here, when the load is started; the four
 * filters are read when run executes.
 */
class ProductsByMainClassifyLoadTask implements Runnable {
	final ProductsByMainClassifyActivity activity;
	private final int page;
	private final boolean firstLoad;

	ProductsByMainClassifyLoadTask(ProductsByMainClassifyActivity productsByMainClassifyActivity, int pageNumber) {
		this.activity = productsByMainClassifyActivity;
		this.page = pageNumber;
		this.firstLoad = productsByMainClassifyActivity.firstLoad;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The answer goes to the handler in obj, and the handler fills moreProducts on the main
		// thread: firstLoad true starts it anew (arg1 2), otherwise the page is appended (arg1 5).
		msg.obj = ApiClient.getGoods(activity.classifyId, activity.subClassifyId, activity.salesOrdering, activity.priceOrdering, page);
		if (firstLoad) {
			msg.arg1 = 2;
		} else if (!firstLoad) {
			msg.arg1 = 5;
		}
		activity.handler.sendMessage(msg);
	}
}
