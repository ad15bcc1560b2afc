package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.Product;

import java.util.ArrayList;

class ProductsByCloudAreaLoadTask implements Runnable {
	final ProductsByCloudAreaActivity activity;
	private final int page;

	ProductsByCloudAreaLoadTask(ProductsByCloudAreaActivity productsByCloudAreaActivity, int pageNumber) {
		this.activity = productsByCloudAreaActivity;
		this.page = pageNumber;
	}

	@Override
	public void run() {
		//云区分类传固定值3
		activity.productRes = ApiClient.getGoodsByCategory("3", page);
		activity.products = activity.productRes.getGoodsList();

		Message msg = Message.obtain();
		// products is this page only and moreProducts the accumulated list. firstLoad true starts
		// a new list (arg1 1), otherwise the page is appended (arg1 2).
		if (activity.firstLoad) {
			activity.moreProducts = new ArrayList<Product>();
			activity.moreProducts.addAll(activity.products);
			msg.arg1 = 1;
		} else if (!activity.firstLoad) {
			activity.moreProducts.addAll(activity.products);
			msg.arg1 = 2;
		}
		activity.handler.sendMessage(msg);
	}
}
