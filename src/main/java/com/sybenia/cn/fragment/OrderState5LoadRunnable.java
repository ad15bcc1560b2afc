package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 3,
 * then calls buildItems.
 */
class OrderState5LoadRunnable implements Runnable {
    private final int position;
    final OrderState5Fragment fragment;

    OrderState5LoadRunnable(OrderState5Fragment orderState5Fragment, int i) {
        this.fragment = orderState5Fragment;
        this.position = i;
    }

    public void run() {
        this.fragment.orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 3);
        this.fragment.buildItems();
    }
}
