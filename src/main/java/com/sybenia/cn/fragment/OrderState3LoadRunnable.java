package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one page of the fragment's orderStatus for userId, then hands the answer to buildItems
 * with the firstLoad taken when the load was started.
 */
class OrderState3LoadRunnable implements Runnable {
    private final int pageNumber;
    private final boolean firstLoad;
    final OrderState3Fragment fragment;

    OrderState3LoadRunnable(OrderState3Fragment orderState3Fragment, int pageNumber) {
        this.fragment = orderState3Fragment;
        this.pageNumber = pageNumber;
        this.firstLoad = orderState3Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.pageNumber, this.fragment.orderStatus);
        this.fragment.buildItems(orderRes, this.pageNumber, this.firstLoad);
    }
}
