package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one page. The page and sortDefault are fixed here, when the load is started; the four
 * filters are read when run executes.
 */
class ProductsByMainClassifyLoadTask implements Runnable {
	final ProductsByMainClassifyActivity activity;
	private final int page;
	private final boolean sortDefault;

	ProductsByMainClassifyLoadTask(ProductsByMainClassifyActivity productsByMainClassifyActivity, int pageNumber) {
		this.activity = productsByMainClassifyActivity;
		this.page = pageNumber;
		this.sortDefault = productsByMainClassifyActivity.sortDefault;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		// The answer goes to the handler in obj, and the handler fills moreProducts on the main
		// thread: sortDefault true starts it anew (arg1 2), otherwise the page is appended (arg1 5).
		msg.obj = ApiClient.getGoods(activity.classifyId, activity.subClassifyId, activity.flagId, activity.keyword, page);
		if (sortDefault) {
			msg.arg1 = 2;
		} else if (!sortDefault) {
			msg.arg1 = 5;
		}
		activity.handler.sendMessage(msg);
	}
}
