package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.view.ViewFactory;
import com.sybenia.cn.view2.LoadingDialog;

import java.util.List;

class OrderState1Handler extends Handler {
	final OrderState1Fragment fragment;

	OrderState1Handler(OrderState1Fragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		// 1 is the first page: show the list and bind the adapter over it. 2 is no orders: show the
		// empty layout. 3 is a later page: append it to the list and notify the existing adapter.
		switch (msg.arg1) {
		case 1:

			fragment.noDataLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.displayItems = (List<ViewFactory>) msg.obj;
			fragment.bindAdapter();
			fragment.refreshListView.onRefreshComplete();
			LoadingDialog.dismiss();

			break;
		case 2:

			fragment.noDataLayout.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.refreshListView.onRefreshComplete();
			LoadingDialog.dismiss();

			break;
		case 3:

			fragment.displayItems.addAll((List<ViewFactory>) msg.obj);
			fragment.orderAdapter.notifyDataSetChanged();
			fragment.refreshListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
