/*
 * Pull-down restarts the order list from page 1 with firstLoad set, through startFetch. Pull-up
 * does nothing here.
 */
package com.sybenia.cn.fragment;

import android.widget.ListView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class OrderState2RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	final OrderState2Fragment fragment;
	
	OrderState2RefreshListener(OrderState2Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Set before startFetch, so the fetch sees page 1 and the first-load flag.
		fragment.firstLoad = true;
		fragment.pageNumber = 1;
		fragment.startFetch(fragment.pageNumber);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	
		
	}

}
