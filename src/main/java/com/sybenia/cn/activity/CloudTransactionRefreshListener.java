/*
 * Handles a pull-down on the trade grid. It stamps the current date and time as the last-updated
 * label, then reloads from page 1 as a first load, which makes the handler build a new adapter.
 * Pull-up does nothing here.
 */
package com.sybenia.cn.activity;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class CloudTransactionRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<GridView> {

	final CloudTransactionActivity activity;

	CloudTransactionRefreshListener(CloudTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

		// A short date and time in the device's locale, for the refresh header.
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Resets paging so that later load-more calls continue with pages 2, 3 and so on.
		activity.page = 1;
		activity.firstLoad = true;
		activity.loadIntegrals(activity.page);
		activity.refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

	}
}
