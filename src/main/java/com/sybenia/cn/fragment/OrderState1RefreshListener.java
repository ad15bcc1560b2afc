/*
 * Pull-down reloads the order list from page 1 with isRefresh set. Pull-up does nothing here.
 */
package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState1RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final OrderState1Fragment fragment;
	
	OrderState1RefreshListener(OrderState1Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both fields are set before loadOrders, so the load sees page 1 and refresh mode.
		fragment.page = 1;
		fragment.isRefresh = true;
		fragment.loadOrders(fragment.page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
		
}
