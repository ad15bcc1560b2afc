package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one page. The page and firstLoad are fixed here, when the load is started; the category,
 * salesOrdering and priceOrdering are read when run executes.
 */
class ProductsByClassifyLoadTask implements Runnable {
	final ProductsByClassifyActivity activity;
	private final int page;
	private final boolean firstLoad;

	ProductsByClassifyLoadTask(ProductsByClassifyActivity productsByClassifyActivity, int pageNumber) {
		this.activity = productsByClassifyActivity;
		this.page = pageNumber;
		this.firstLoad = productsByClassifyActivity.firstLoad;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The answer goes to the handler in obj, and the handler fills products on the main thread:
		// a first load replaces it (arg1 1), otherwise the page is appended (arg1 2).
		msg.obj = ApiClient.getGoods("", activity.categoryId, activity.salesOrdering, activity.priceOrdering, page);
		if (firstLoad) {
			msg.arg1 = 1;
		} else if (!firstLoad) {
			msg.arg1 = 2;
		}
		activity.loadHandler.sendMessage(msg);
	}
}
