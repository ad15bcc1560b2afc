/*
 * Pull-down reloads the cloud-area grid from page 1. The load task then fetches category 3, and
 * the handler's arg1 1 case builds a new adapter over a fresh moreProducts.
 */
package com.sybenia.cn.activity;

import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByCloudAreaRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final ProductsByCloudAreaActivity activity;

	ProductsByCloudAreaRefreshListener(ProductsByCloudAreaActivity productsByCloudAreaActivity) {
		this.activity = productsByCloudAreaActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Back to page 1 with firstLoad set, so the handler replaces moreProducts instead of
		// appending.
		activity.page = 1;
		activity.firstLoad = true;
		activity.loadProducts(activity.page);
	}

	/**
	 * Pull-up starts no load in this listener.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		
	}
}
