package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByMainClassifyLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyLoadMoreListener(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void onLastItemVisible() {
		// Next page with firstLoad cleared, so the task sends arg1 5 and the handler appends.
		// Nothing is asked while a page is still loading.
		if (activity.loading)
			return;
		activity.page = activity.page+1;
		activity.firstLoad = false;
		activity.loadProducts(activity.page);
	}
}
