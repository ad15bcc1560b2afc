/*
 * When the last list item becomes visible, this listener advances to the next page and loads it in
 * append mode. isRefresh is cleared before loadOrders, so the load reads the new flag.
 */
package com.sybenia.cn.fragment;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState1LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final OrderState1Fragment fragment;
	OrderState1LoadMoreListener(OrderState1Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLastItemVisible() {
		fragment.page = fragment.page + 1;
		fragment.isRefresh = false;
		fragment.loadOrders(fragment.page);
	}

}
