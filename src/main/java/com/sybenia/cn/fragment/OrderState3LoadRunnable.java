package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 1,
 * then hands the answer to buildItems with the firstLoad taken when the load was started.
 */
class OrderState3LoadRunnable implements Runnable {
    private final int position;
    private final boolean firstLoad;
    final OrderState3Fragment fragment;

    OrderState3LoadRunnable(OrderState3Fragment orderState3Fragment, int i) {
        this.fragment = orderState3Fragment;
        this.position = i;
        this.firstLoad = orderState3Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 1);
        this.fragment.buildItems(orderRes, this.position, this.firstLoad);
    }
}
