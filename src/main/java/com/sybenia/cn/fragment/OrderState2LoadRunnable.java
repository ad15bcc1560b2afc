package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one page of the fragment's orderStatus for userId, then hands the answer to buildItems
 * with the firstLoad taken when the load was started.
 */
class OrderState2LoadRunnable implements Runnable {
    private final int pageNumber;
    private final boolean firstLoad;
    final OrderState2Fragment fragment;

    OrderState2LoadRunnable(OrderState2Fragment orderState2Fragment, int pageNumber) {
        this.fragment = orderState2Fragment;
        this.pageNumber = pageNumber;
        this.firstLoad = orderState2Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.pageNumber, this.fragment.orderStatus);
        this.fragment.buildItems(orderRes, this.pageNumber, this.firstLoad);
    }
}
