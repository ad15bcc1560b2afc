/*
 * Handles pull-down refresh by stamping the header with the current time and reloading from page
 * 1. Pull-up does nothing here, and paging goes through ProductsByMainFlagLoadMoreListener.
 */
package com.sybenia.cn.activity;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByMainFlagRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final ProductsByMainFlagActivity activity;

	ProductsByMainFlagRefreshListener(ProductsByMainFlagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The label shows the date and time, with month and weekday names abbreviated.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// 更新显示最后一次刷新的时间，因为此处是下拉刷新，所以设置的是刷新Header
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.page = 1;
		// page 1 with firstLoad true makes the load task post arg1 1, which starts a new list
		// instead of appending.
		activity.firstLoad = true;
		// 加载数据
		activity.loadProducts(activity.page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
	}
}
