package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 2,
 * then calls buildItems.
 */
class OrderState4LoadRunnable implements Runnable {
    private final int position;
    final OrderState4Fragment fragment;

    OrderState4LoadRunnable(OrderState4Fragment orderState4Fragment, int i) {
        this.fragment = orderState4Fragment;
        this.position = i;
    }

    public void run() {
        this.fragment.orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 2);
        this.fragment.buildItems();
    }
}
