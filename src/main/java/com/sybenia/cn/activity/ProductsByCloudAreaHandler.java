package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.view2.LoadingDialog;

class ProductsByCloudAreaHandler extends Handler {
	final ProductsByCloudAreaActivity activity;

	ProductsByCloudAreaHandler(ProductsByCloudAreaActivity productsByCloudAreaActivity) {
		this.activity = productsByCloudAreaActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Here moreProducts is the accumulated list. arg1 1 builds a new adapter over the fresh
		// list and closes the dialog. arg1 2 means a page was appended and only refreshes.
		switch (msg.arg1) {
		case 1:
			LoadingDialog.dismiss();
			activity.productAdapter = new ProductAdapter(activity, activity.moreProducts);
			activity.gridView.setAdapter(activity.productAdapter);
			activity.refreshGridView.k();
			break;
		case 2:
			activity.productAdapter.notifyDataSetChanged();
			activity.refreshGridView.k();
			break;
		}
	}
}
