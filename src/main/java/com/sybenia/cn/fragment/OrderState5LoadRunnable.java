package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one order page for userId, passing position through with a fixed last argument of 3,
 * then hands the answer to buildItems with the firstLoad taken when the load was started.
 */
class OrderState5LoadRunnable implements Runnable {
    private final int position;
    private final boolean firstLoad;
    final OrderState5Fragment fragment;

    OrderState5LoadRunnable(OrderState5Fragment orderState5Fragment, int i) {
        this.fragment = orderState5Fragment;
        this.position = i;
        this.firstLoad = orderState5Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.position, 3);
        this.fragment.buildItems(orderRes, this.position, this.firstLoad);
    }
}
