/*
 * Fetches one page of the member's addresses, stores both the response and its address list on the
 * fragment, then signals arg1 1. The list is assigned before the message is sent, so the handler
 * builds its adapter over the new data.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class AddressListTask implements Runnable {

	final MemberAddressFragment fragment;

	AddressListTask(MemberAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.addressRes = ApiClient.getAddressList(fragment.userId, fragment.page);
		fragment.addresses = fragment.addressRes.getAddrList();
		Message msg = Message.obtain();
		msg.arg1 = 1;
		fragment.addressHandler.sendMessage(msg);
	}

}
