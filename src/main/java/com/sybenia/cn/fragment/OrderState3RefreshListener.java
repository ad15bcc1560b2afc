package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState3RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderState3Fragment fragment;

    OrderState3RefreshListener(OrderState3Fragment orderState3Fragment) {
        this.fragment = orderState3Fragment;
    }

    /**
     * A pull-down restarts from page 1 with firstLoad true, so the result counts as a fresh load.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.pageNumber = 1;
        this.fragment.firstLoad = true;
        this.fragment.startFetch(this.fragment.pageNumber);
    }

    /**
     * A pull-up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
