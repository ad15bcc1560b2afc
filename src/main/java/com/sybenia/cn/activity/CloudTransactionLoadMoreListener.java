/*
 * When the last grid item becomes visible, moves to the next page, marks the load as a follow-up
 * and starts it. For example, page 1 becomes page 2, and that page's rows are appended to the
 * current list.
 */
package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class CloudTransactionLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final CloudTransactionActivity activity;

    CloudTransactionLoadMoreListener(CloudTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.page++;
        activity.firstLoad = false;
        activity.loadIntegrals(activity.page);
    }
}
