/*
 * Fetches one page of addresses off the UI thread for the activity's userId and page, stores the
 * reply and its list on the activity, then posts arg1 1 to loadHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class AddressLoadTask implements Runnable {
	final AddressListActivity activity;

	AddressLoadTask (final AddressListActivity activity) {
		this.activity = activity;		
	}

	@Override
	public void run() {
		activity.addressRes = ApiClient.getAddressList(activity.userId, activity.page);
		activity.addresses = activity.addressRes.getAddrList();	
		
		// Both fields are written before posting, so the handler sees this reply.
		Message msg = Message.obtain();
		msg.arg1 = 1;
		activity.loadHandler.sendMessage(msg);		
	}
}
