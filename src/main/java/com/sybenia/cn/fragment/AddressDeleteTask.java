/*
 * Asks the server to delete one address by id, stores the response in fragment.result and sends
 * its result code as arg1 to the fragment's result handler.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class AddressDeleteTask implements Runnable {

	final MemberAddressFragment fragment;
	/**
	 * Captured at construction, so the id stays fixed even if the list changes before run
	 * executes.
	 */
	private final String addressId;

	AddressDeleteTask(MemberAddressFragment fragment, String id) {
		this.fragment = fragment;
		addressId = id;
	}

	@Override
	public void run() {
		fragment.result = ApiClient.deleteAddress(addressId);
		Message msg = Message.obtain();
		msg.arg1 = Integer.valueOf(fragment.result.getResult());
		fragment.resultHandler.sendMessage(msg);
	}

}
