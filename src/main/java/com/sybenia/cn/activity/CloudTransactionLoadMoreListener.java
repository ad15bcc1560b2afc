package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.LoadMoreListener;

class CloudTransactionLoadMoreListener implements LoadMoreListener {

    final CloudTransactionActivity activity;

    CloudTransactionLoadMoreListener(CloudTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.firstLoad = false;
        activity.loadIntegrals(activity.page);
    }
}
