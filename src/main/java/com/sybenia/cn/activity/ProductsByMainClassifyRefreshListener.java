/*
 * Pull-down reloads the main-category grid from page 1 with the current filters. Pull-up starts no
 * load in this listener.
 */
package com.sybenia.cn.activity;

import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByMainClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyRefreshListener(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// firstLoad true makes the handler replace moreProducts
		// (arg1 2) rather than append.
		activity.page = 1;
		activity.firstLoad = true;
		// Handler case 2 then calls onRefreshComplete, which ends the pull indicator, and closes
		// the loading dialog.
		activity.loadProducts(activity.page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		
	}
}
