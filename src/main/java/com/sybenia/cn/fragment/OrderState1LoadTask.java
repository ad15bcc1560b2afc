package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.vo.OrderRes;

class OrderState1LoadTask implements Runnable {
	final OrderState1Fragment fragment;
	private final int page;
	private final boolean isRefresh;
	
	/**
	 * The page and the refresh mode are captured at creation, so later changes to fragment.page
	 * and fragment.isRefresh don't affect this fetch.
	 */
	OrderState1LoadTask(OrderState1Fragment fragment , int page){
		this.fragment = fragment;
		this.page = page;
		this.isRefresh = fragment.isRefresh;
	}
	@Override
	public void run() {
		
		OrderRes orderRes = ApiClient.getOrderListPage(fragment.userId, page);
		fragment.buildOrderItems(orderRes, page, isRefresh);
	}
}
