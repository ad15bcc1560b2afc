package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;
import com.sybenia.cn.view.pulltorefresh.library.l;

class OrderState4RefreshListener implements l<ListView> {
    final OrderState4Fragment fragment;

    OrderState4RefreshListener(OrderState4Fragment orderState4Fragment) {
        this.fragment = orderState4Fragment;
    }

    /**
     * a restarts from page 1 with firstLoad true, so the result counts as a fresh load.
     */
    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.firstLoad = true;
        this.fragment.pageNumber = 1;
        this.fragment.startFetch(this.fragment.pageNumber);
    }

    /**
     * b does nothing.
     */
    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
