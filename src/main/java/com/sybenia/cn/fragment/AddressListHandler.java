/*
 * Shows a freshly loaded address list. On arg1 1 it builds a new adapter over fragment.addresses,
 * attaches it to the list view and closes the loading dialog. Other codes are ignored and leave
 * the dialog open.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class AddressListHandler extends Handler {
	final MemberAddressFragment fragment;

	AddressListHandler(MemberAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:

			fragment.adapter = new AddressAdapter(fragment, fragment.getActivity(),
					fragment.addresses);
			fragment.addressList.setAdapter(fragment.adapter);
			LoadingDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
