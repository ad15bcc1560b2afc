/*
 * Shows the text in msg.obj as a toast for codes 0, 1 and 2. Only code 1 also opens a loading
 * dialog and reloads the orders from page 1 in refresh mode. Other codes are ignored.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class OrderState1ToastHandler extends Handler {
	final OrderState1Fragment fragment;

	OrderState1ToastHandler(OrderState1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:

			Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();

			LoadingDialog.show(fragment.getActivity(), "加载中…");

			// isRefresh and page are set before loadOrders, so the reload starts from the first
			// page.
			fragment.isRefresh = true;
			fragment.page = 1;
			fragment.loadOrders(fragment.page);
			break;
		case 2:

			Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;

		case 0:

			Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
