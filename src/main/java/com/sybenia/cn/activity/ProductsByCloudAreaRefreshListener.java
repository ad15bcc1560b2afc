package com.sybenia.cn.activity;

import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;
import com.sybenia.cn.view.pulltorefresh.library.l;

class ProductsByCloudAreaRefreshListener implements l<GridView> {
	final ProductsByCloudAreaActivity activity;

	ProductsByCloudAreaRefreshListener(ProductsByCloudAreaActivity productsByCloudAreaActivity) {
		this.activity = productsByCloudAreaActivity;
	}

	@Override
	public void a(PullToRefreshBase<GridView> refreshView) {
		// Back to page 1 with firstLoad set, so the handler replaces moreProducts instead of
		// appending.
		activity.page = 1;
		activity.firstLoad = true;
		activity.loadProducts(activity.page);
	}

	@Override
	public void b(PullToRefreshBase<GridView> refreshView) {
		
	}
}
