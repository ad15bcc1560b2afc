/*
 * Loads the next page of orders when the list's last item comes into view, by clearing firstLoad,
 * advancing pageNumber and starting a fetch for that page.
 */
package com.sybenia.cn.fragment;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState4LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final OrderState4Fragment fragment;

    OrderState4LoadMoreListener(OrderState4Fragment orderState4Fragment) {
        this.fragment = orderState4Fragment;
    }

    @Override
    public void onLastItemVisible() {
        // firstLoad is cleared before startFetch runs, so the load it starts sees false and is
        // treated as more rows.
        this.fragment.firstLoad = false;
        this.fragment.pageNumber++;
        this.fragment.startFetch(this.fragment.pageNumber);
    }
}
