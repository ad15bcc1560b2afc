package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.Product;

import java.util.ArrayList;

class ProductsLoadTask implements Runnable {
	final ProductsByMainFlagActivity activity;

	private final int page;

	ProductsLoadTask(ProductsByMainFlagActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		activity.productRes = ApiClient.getGoodsByType(activity.flag, page);
		activity.products = activity.productRes.getGoodsList();

		Message msg = Message.obtain();

		if (activity.hasMore) {
			activity.moreProducts = new ArrayList<Product>();
			activity.moreProducts.addAll(activity.products);

			msg.arg1 = 1;
		} else if (!activity.hasMore) {
			activity.moreProducts.addAll(activity.products);

			msg.arg1 = 2;
		}

		activity.handler.sendMessage(msg);
	}

}
