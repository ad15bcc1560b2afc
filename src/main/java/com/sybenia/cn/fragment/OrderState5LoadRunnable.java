package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

/**
 * Fetches one page of the fragment's orderStatus for userId, then hands the answer to buildItems
 * with the firstLoad taken when the load was started.
 */
class OrderState5LoadRunnable implements Runnable {
    private final int pageNumber;
    private final boolean firstLoad;
    final OrderState5Fragment fragment;

    OrderState5LoadRunnable(OrderState5Fragment orderState5Fragment, int pageNumber) {
        this.fragment = orderState5Fragment;
        this.pageNumber = pageNumber;
        this.firstLoad = orderState5Fragment.firstLoad;
    }

    public void run() {
        OrderRes orderRes = ApiClient.getOrderList(this.fragment.userId, this.pageNumber, this.fragment.orderStatus);
        this.fragment.buildItems(orderRes, this.pageNumber, this.firstLoad);
    }
}
