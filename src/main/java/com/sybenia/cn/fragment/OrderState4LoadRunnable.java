package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one page of the fragment's orderStatus for userId, then hands the answer to buildItems
 * with the firstLoad taken when the load was started.
 */
class OrderState4LoadRunnable implements Runnable {
    private final int pageNumber;
    private final boolean firstLoad;
    final OrderState4Fragment fragment;

    OrderState4LoadRunnable(OrderState4Fragment orderState4Fragment, int pageNumber) {
        this.fragment = orderState4Fragment;
        this.pageNumber = pageNumber;
        this.firstLoad = orderState4Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.pageNumber, this.fragment.orderStatus);
        this.fragment.buildItems(orderRes, this.pageNumber, this.firstLoad);
    }
}
