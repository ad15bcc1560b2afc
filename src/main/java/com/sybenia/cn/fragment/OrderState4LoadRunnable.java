package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 2,
 * then hands the answer to buildItems with the firstLoad taken when the load was started.
 */
class OrderState4LoadRunnable implements Runnable {
    private final int position;
    private final boolean firstLoad;
    final OrderState4Fragment fragment;

    OrderState4LoadRunnable(OrderState4Fragment orderState4Fragment, int i) {
        this.fragment = orderState4Fragment;
        this.position = i;
        this.firstLoad = orderState4Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 2);
        this.fragment.buildItems(orderRes, this.position, this.firstLoad);
    }
}
