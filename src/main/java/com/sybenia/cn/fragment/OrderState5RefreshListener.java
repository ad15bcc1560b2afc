package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState5RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderState5Fragment fragment;

    OrderState5RefreshListener(OrderState5Fragment orderState5Fragment) {
        this.fragment = orderState5Fragment;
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
