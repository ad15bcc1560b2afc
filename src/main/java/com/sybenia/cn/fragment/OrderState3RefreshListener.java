package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;
import com.sybenia.cn.view.pulltorefresh.library.l;

class OrderState3RefreshListener implements l<ListView> {
    final OrderState3Fragment fragment;

    OrderState3RefreshListener(OrderState3Fragment orderState3Fragment) {
        this.fragment = orderState3Fragment;
    }

    /**
     * a restarts from page 1 with firstLoad true, so the result counts as a fresh load.
     */
    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.pageNumber = 1;
        this.fragment.firstLoad = true;
        this.fragment.startFetch(this.fragment.pageNumber);
    }

    /**
     * b does nothing.
     */
    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
