package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 4,
 * then calls buildItems.
 */
class OrderState2LoadRunnable implements Runnable {
    private final int position;
    final OrderState2Fragment fragment;

    OrderState2LoadRunnable(OrderState2Fragment orderState2Fragment, int i) {
        this.fragment = orderState2Fragment;
        this.position = i;
    }

    public void run() {
        this.fragment.orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 4);
        this.fragment.buildItems();
    }
}
