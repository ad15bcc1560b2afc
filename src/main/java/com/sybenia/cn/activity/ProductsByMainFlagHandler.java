package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;

import java.util.ArrayList;

class ProductsByMainFlagHandler extends Handler {
	final ProductsByMainFlagActivity activity;

	ProductsByMainFlagHandler(ProductsByMainFlagActivity productsByMainFlagActivity) {
		this.activity = productsByMainFlagActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj holds the answer for one page: products is this page only and moreProducts the
		// accumulated list. arg1 1 follows a first load: moreProducts starts anew, the adapter is
		// initialised and the dialog closed. arg1 2 appends the page.
		activity.productRes = (ProductRes) msg.obj;
		activity.products = activity.productRes.getGoodsList();
		activity.loading = false;
		switch (msg.arg1) {
		case 1:
			activity.moreProducts = new ArrayList<Product>();
			activity.moreProducts.addAll(activity.products);
			activity.initAdapter();
			activity.refreshGridView.onRefreshComplete();
			LoadingDialog.dismiss();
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
