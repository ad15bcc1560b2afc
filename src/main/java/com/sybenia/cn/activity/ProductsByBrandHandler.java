package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class ProductsByBrandHandler extends Handler {
	final ProductsByBrandActivity activity;

	ProductsByBrandHandler(ProductsByBrandActivity productsByBrandActivity) {
		super();
		this.activity = productsByBrandActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 1 follows a first load, so the grid is rebuilt and the loading dialog closed. arg1
		// 2 follows an appended page and only refreshes the data.
		switch (msg.arg1) {
		case 1:
			activity.initGrid();
			activity.productListView.k();
			LoadingDialog.dismiss();
			break;
		case 2:
			activity.productGridAdapter.notifyDataSetChanged();
			activity.productListView.k();
			break;
		}
	}
}
