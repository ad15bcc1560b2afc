package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.Product;

import java.util.ArrayList;

/**
 * Fetches one page. The page is fixed here, but the category, categoryName, keyword and firstLoad
 * are read when run executes.
 */
class ProductsByClassifyLoadTask implements Runnable {
	final ProductsByClassifyActivity activity;
	private final int page;

	ProductsByClassifyLoadTask(ProductsByClassifyActivity productsByClassifyActivity, int pageNumber) {
		this.activity = productsByClassifyActivity;
		this.page = pageNumber;
	}

	@Override
	public void run() {
		activity.productRes = ApiClient.getGoods("", activity.categoryId, activity.categoryName, activity.keyword, page);
		activity.loadedProducts = activity.productRes.getGoodsList();

		Message msg = Message.obtain();
		// loadedProducts is this page only. A first load replaces products (arg1 1), otherwise the
		// page is appended (arg1 2), e.g. 20 + 20 = 40 rows.
		if (activity.firstLoad) {
			activity.products = new ArrayList<Product>();
			activity.products.addAll(activity.loadedProducts);
			msg.arg1 = 1;
		} else if (!activity.firstLoad) {
			activity.products.addAll(activity.loadedProducts);
			msg.arg1 = 2;
		}
		activity.loadHandler.sendMessage(msg);
	}
}
