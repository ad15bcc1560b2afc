package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByCloudAreaLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ProductsByCloudAreaActivity activity;

	ProductsByCloudAreaLoadMoreListener(ProductsByCloudAreaActivity productsByCloudAreaActivity) {
		this.activity = productsByCloudAreaActivity;
	}

	@Override
	public void onLastItemVisible() {
		// Load the next page and append it, e.g. after pages 1 and 2 this asks for 3. Nothing is
		// asked while a page is still loading.
		if (activity.loading)
			return;
		activity.page = activity.page+1;
		activity.firstLoad = false;
		activity.loadProducts(activity.page);
	}
}
