package com.sybenia.cn.activity;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByBrandRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final ProductsByBrandActivity activity;

	ProductsByBrandRefreshListener(ProductsByBrandActivity productsByBrandActivity) {
		this.activity = productsByBrandActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The label shows time and date, abbreviated, in the device's format.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Reset before loadPage. The task takes firstLoad when loadPage creates it, and true makes
		// the handler replace the list instead of appending.
		activity.pageNumber = 1;
		activity.firstLoad = true;
		activity.loadPage(activity.pageNumber);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
	}
}
