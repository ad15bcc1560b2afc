/*
 * Finishes an address load: arg1 1 wraps activity.addresses in a new adapter, sets it on the list
 * view and closes the loading dialog, and other arg1 values change nothing.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class AddressListHandler extends Handler {
	final AddressListActivity activity;

	AddressListHandler(AddressListActivity addressListActivity) {
		super();
		this.activity = addressListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			activity.adapter = new AddressListAdapter(activity, activity, activity.addresses);
			activity.listView.setAdapter(activity.adapter);
			LoadingDialog.dismiss();
			break;
		}
	}
}
