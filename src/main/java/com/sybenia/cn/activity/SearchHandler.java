package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class SearchHandler extends Handler {
	final SearchActivity activity;

	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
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
			default:
				break;
		}
	}
}
