/*
 * Loads the next search page when the last grid item comes into view, unless a page is still
 * loading.
 */
package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class SearchLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final SearchActivity activity;

	SearchLoadMoreListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// Nothing is asked while a page is still loading.
		if (activity.loading)
			return;
		activity.page++;
		// With firstLoad false, SearchTask tags the answer so the handler appends it instead of
		// starting a new list.
		activity.firstLoad = false;

		activity.loadProducts(activity.page);
	}
}
