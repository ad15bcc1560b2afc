package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;

import java.util.ArrayList;

class ProductsByCloudAreaHandler extends Handler {
	final ProductsByCloudAreaActivity activity;

	ProductsByCloudAreaHandler(ProductsByCloudAreaActivity productsByCloudAreaActivity) {
		this.activity = productsByCloudAreaActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj holds the answer for one page: products is this page only and moreProducts the
		// accumulated list. arg1 1 starts a new list, builds a new adapter over it and closes the
		// dialog. arg1 2 appends the page and only refreshes.
		activity.productRes = (ProductRes) msg.obj;
		activity.products = activity.productRes.getGoodsList();
		activity.loading = false;
		switch (msg.arg1) {
		case 1:
			activity.moreProducts = new ArrayList<Product>();
			activity.moreProducts.addAll(activity.products);
			LoadingDialog.dismiss();
			activity.productAdapter = new ProductAdapter(activity, activity.moreProducts);
			activity.gridView.setAdapter(activity.productAdapter);
			activity.refreshGridView.onRefreshComplete();
			break;
		case 2:
			activity.moreProducts.addAll(activity.products);
			// An empty page lies past the last one: the number steps back, so the next load asks
			// for that page again rather than for ever further ones.
			if (activity.products.isEmpty())
				activity.page--;
			activity.productAdapter.notifyDataSetChanged();
			activity.refreshGridView.onRefreshComplete();
			break;
		}
	}
}
