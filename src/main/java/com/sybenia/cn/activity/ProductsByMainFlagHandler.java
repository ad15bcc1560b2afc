package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class ProductsByMainFlagHandler extends Handler {
	final ProductsByMainFlagActivity activity;

	ProductsByMainFlagHandler(ProductsByMainFlagActivity productsByMainFlagActivity) {
		this.activity = productsByMainFlagActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 1 follows a first load: the adapter is initialised and the dialog closed. arg1 2
		// follows an appended page.
		switch (msg.arg1) {
		case 1:
			activity.initAdapter();
			activity.refreshGridView.k();
			LoadingDialog.dismiss();
			break;
		case 2:
			activity.productAdapter.notifyDataSetChanged();
			activity.refreshGridView.k();
			break;
		}
	}
}
