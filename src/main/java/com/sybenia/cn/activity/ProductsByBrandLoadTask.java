package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one page. The page and firstLoad are fixed here, when the load is started; the filters
 * are read when run executes.
 */
class ProductsByBrandLoadTask implements Runnable {
	final ProductsByBrandActivity activity;
	private final int page;
	private final boolean firstLoad;

	ProductsByBrandLoadTask(ProductsByBrandActivity productsByBrandActivity, int pageNumber) {
		this.activity = productsByBrandActivity;
		this.page = pageNumber;
		this.firstLoad = productsByBrandActivity.firstLoad;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The answer goes to the handler in obj, and the handler fills products on the main thread:
		// a first load replaces it (arg1 1), otherwise the page is appended (arg1 2).
		msg.obj = ApiClient.getGoodsByBrand(activity.brandId, activity.salesOrdering, activity.priceOrdering, page);
		if (firstLoad) {
			msg.arg1 = 1;
		} else if (!firstLoad) {
			msg.arg1 = 2;
		}
		activity.loadHandler.sendMessage(msg);
	}
}
