package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.Product;

import java.util.ArrayList;

/**
 * Fetches one page. The page is fixed here, but the four filters and sortDefault are read when run
 * executes.
 */
class ProductsByMainClassifyLoadTask implements Runnable {
	final ProductsByMainClassifyActivity activity;
	private final int page;

	ProductsByMainClassifyLoadTask(ProductsByMainClassifyActivity productsByMainClassifyActivity, int pageNumber) {
		this.activity = productsByMainClassifyActivity;
		this.page = pageNumber;
	}

	@Override
	public void run() {
		activity.productRes = ApiClient.getGoods(activity.classifyId, activity.subClassifyId, activity.flagId, activity.keyword, page);
		activity.products = activity.productRes.getGoodsList();

		Message msg = Message.obtain();
		// products is this page only. sortDefault true starts a new moreProducts (arg1 2),
		// otherwise the page is appended (arg1 5).
		if (activity.sortDefault) {
			activity.moreProducts = new ArrayList<Product>();
			activity.moreProducts.addAll(activity.products);
			msg.arg1 = 2;
		} else if (!activity.sortDefault) {
			activity.moreProducts.addAll(activity.products);
			msg.arg1 = 5;
		}
		activity.handler.sendMessage(msg);
	}
}
