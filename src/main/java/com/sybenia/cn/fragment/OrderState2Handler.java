package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.view.ViewFactory;
import com.sybenia.cn.view2.LoadingDialog;

import java.util.List;

class OrderState2Handler extends Handler {
	final OrderState2Fragment fragment;
	
	OrderState2Handler(OrderState2Fragment fragment){
		
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		// 1 is the first page: show the list and bind the adapter over it. 2 is empty: show the
		// placeholder. 3 is more rows: append them and notify the adapter. The dialog is closed
		// only for 1 and 2.
		switch (msg.arg1) {
		case 1:
			fragment.noDataView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.displayItems = (List<ViewFactory>) msg.obj;
			fragment.bindAdapter();
			fragment.refreshView.onRefreshComplete();
			LoadingDialog.dismiss();
			break;
		case 2:

			fragment.noDataView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.refreshView.onRefreshComplete();
			LoadingDialog.dismiss();
			break;
		case 3:

			fragment.displayItems.addAll((List<ViewFactory>) msg.obj);
			fragment.adapter.notifyDataSetChanged();
			fragment.refreshView.onRefreshComplete();

			break;
		default:
			break;
		}
	}
}
