package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 4,
 * then hands the answer to buildItems with the firstLoad taken when the load was started.
 */
class OrderState2LoadRunnable implements Runnable {
    private final int position;
    private final boolean firstLoad;
    final OrderState2Fragment fragment;

    OrderState2LoadRunnable(OrderState2Fragment orderState2Fragment, int i) {
        this.fragment = orderState2Fragment;
        this.position = i;
        this.firstLoad = orderState2Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 4);
        this.fragment.buildItems(orderRes, this.position, this.firstLoad);
    }
}
