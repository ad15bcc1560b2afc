package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.view2.LoadingDialog;

class OrderState1Handler extends Handler {
	final OrderState1Fragment fragment;

	OrderState1Handler(OrderState1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		// 1 is the first page: show the list and bind the adapter. 2 is no orders: show the empty
		// layout. 3 is a later page: only notify the existing adapter.
		switch (msg.arg1) {
		case 1:

			fragment.noDataLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.bindAdapter();
			fragment.refreshListView.onRefreshComplete();
			LoadingDialog.dismiss();

			break;
		case 2:

			fragment.noDataLayout.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			LoadingDialog.dismiss();

			break;
		case 3:

			fragment.orderAdapter.notifyDataSetChanged();
			fragment.refreshListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
