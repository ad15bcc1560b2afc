package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 1,
 * then calls buildItems.
 */
class OrderState3LoadRunnable implements Runnable {
    private final int position;
    final OrderState3Fragment fragment;

    OrderState3LoadRunnable(OrderState3Fragment orderState3Fragment, int i) {
        this.fragment = orderState3Fragment;
        this.position = i;
    }

    public void run() {
        this.fragment.orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 1);
        this.fragment.buildItems();
    }
}
