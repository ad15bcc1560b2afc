package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;

class OrderState1LoadTask implements Runnable {
	final OrderState1Fragment fragment;
	private final int page;
	
	/**
	 * The page is captured at creation, so later changes to fragment.page don't affect this fetch.
	 */
	OrderState1LoadTask(OrderState1Fragment fragment , int page){
		this.fragment = fragment;
		this.page = page;
	}
	@Override
	public void run() {
		
		fragment.orderRes = ApiClient.getOrderListPage(fragment.userId, page);
		fragment.buildOrderItems();
	}
}
