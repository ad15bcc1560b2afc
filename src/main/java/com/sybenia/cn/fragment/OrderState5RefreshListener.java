package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;
import com.sybenia.cn.view.pulltorefresh.library.l;

class OrderState5RefreshListener implements l<ListView> {
    final OrderState5Fragment fragment;

    OrderState5RefreshListener(OrderState5Fragment orderState5Fragment) {
        this.fragment = orderState5Fragment;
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
