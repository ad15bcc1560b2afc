package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByClassifyLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ProductsByClassifyActivity activity;
	
	ProductsByClassifyLoadMoreListener(ProductsByClassifyActivity productsByClassifyActivity){
		this.activity = productsByClassifyActivity;
	}
	
	@Override
	public void onLastItemVisible() {
		// Load the next page and append it, e.g. after pages 1 and 2 this asks for 3. Nothing is
		// asked while a page is still loading.
		if (activity.loading)
			return;
		activity.pageNumber = activity.pageNumber+1;
		activity.firstLoad = false;
		activity.loadPage(activity.pageNumber);
	}
}
