/*
 * Reports the result of deleting an address on the main thread: arg1 0 toasts a failure, arg1 1
 * toasts success and reloads the list, and other arg1 values are ignored.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddressListDeleteHandler extends Handler {
	final AddressListActivity activity;

	AddressListDeleteHandler(AddressListActivity addressListActivity) {
		super();
		this.activity = addressListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			Toast.makeText(activity, "地址删除失败！", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
			activity.loadAddresses();
			break;
		}
	}
}
