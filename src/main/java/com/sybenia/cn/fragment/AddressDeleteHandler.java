/*
 * Reacts to the result code of an address deletion by showing a toast. Code 0 reports failure, and
 * code 1 reports success and reloads the list so the deleted row disappears. Any other code is
 * ignored.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddressDeleteHandler extends Handler {
	final MemberAddressFragment fragment;

	AddressDeleteHandler(MemberAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			Toast.makeText(fragment.getActivity(), "地址删除失败！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1:
			Toast.makeText(fragment.getActivity(), "删除成功！", Toast.LENGTH_SHORT)
					.show();
			fragment.loadAddresses();
			break;
		default:
			break;

		}

	}
}
