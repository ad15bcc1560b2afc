/*
 * Handles both pull gestures on the category grid. Pull-down stamps the current date and time as
 * the last-updated label and reloads page 1, and pull-up requests the next page to append.
 */
package com.sybenia.cn.activity;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class ProductsByClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final ProductsByClassifyActivity activity;
	
	ProductsByClassifyRefreshListener(ProductsByClassifyActivity productsByClassifyActivity){
		this.activity = productsByClassifyActivity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Back to page 1 with firstLoad set, so the handler replaces the list.
		activity.pageNumber = 1;
		activity.firstLoad = true;
		activity.loadPage(activity.pageNumber);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// A load still in flight blocks another, so the page number is not advanced twice. The
		// handler clears loading when the page arrives and steps the number back if the page is
		// empty.
		if (activity.loading)
			return;
		activity.pageNumber = activity.pageNumber+1;
		activity.firstLoad = false;
		activity.loadPage(activity.pageNumber);
	}
}
