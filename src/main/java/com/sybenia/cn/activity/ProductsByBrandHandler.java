package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;

import java.util.ArrayList;

class ProductsByBrandHandler extends Handler {
	final ProductsByBrandActivity activity;

	ProductsByBrandHandler(ProductsByBrandActivity productsByBrandActivity) {
		super();
		this.activity = productsByBrandActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj holds the answer for one page, and loadedProducts is that page only. arg1 1 follows a
		// first load: products is replaced by the page, the grid rebuilt and the loading dialog
		// closed. arg1 2 appends the page, e.g. 20 + 20 = 40 rows, and only refreshes the data.
		activity.productRes = (ProductRes) msg.obj;
		activity.loadedProducts = activity.productRes.getGoodsList();
		activity.loading = false;
		switch (msg.arg1) {
		case 1:
			activity.products = new ArrayList<Product>();
			activity.products.addAll(activity.loadedProducts);
			activity.initGrid();
			activity.productPullView.onRefreshComplete();
			LoadingDialog.dismiss();
			break;
		case 2:
			activity.products.addAll(activity.loadedProducts);
			// An empty page lies past the last one: the number steps back, so the next load asks
			// for that page again rather than for ever further ones.
			if (activity.loadedProducts.isEmpty())
				activity.pageNumber--;
			activity.productGridAdapter.notifyDataSetChanged();
			activity.productPullView.onRefreshComplete();
			break;
		}
	}
}
