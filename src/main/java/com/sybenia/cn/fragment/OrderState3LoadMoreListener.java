/*
 * Loads the next page of orders when the list's last item comes into view, by advancing
 * pageNumber, clearing firstLoad and starting a fetch for that page.
 */
package com.sybenia.cn.fragment;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState3LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final OrderState3Fragment fragment;

    OrderState3LoadMoreListener(OrderState3Fragment orderState3Fragment) {
        this.fragment = orderState3Fragment;
    }

    @Override
    public void onLastItemVisible() {
        this.fragment.pageNumber++;
        // firstLoad is cleared before startFetch runs, so the load it starts sees false and is
        // treated as more rows.
        this.fragment.firstLoad = false;
        this.fragment.startFetch(this.fragment.pageNumber);
    }
}
