package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState4RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderState4Fragment fragment;

    OrderState4RefreshListener(OrderState4Fragment orderState4Fragment) {
        this.fragment = orderState4Fragment;
    }

    /**
     * A pull-down restarts from page 1 with firstLoad true, so the result counts as a fresh load.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.firstLoad = true;
        this.fragment.pageNumber = 1;
        this.fragment.startFetch(this.fragment.pageNumber);
    }

    /**
     * A pull-up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
