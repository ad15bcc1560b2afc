package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

/**
 * Makes the API call and passes the result code to actionHandler as msg.arg1.
 */
class AddressListLoadTask implements Runnable {
	final AddressListActivity activity;
	private final String query;
	
	AddressListLoadTask(AddressListActivity activity,String query) {
		this.activity=activity;
		this.query = query;
	}
	
	@Override
	public void run() {
		activity.res=ApiClient.deleteAddress(query);
		Message msg = Message.obtain(); 
		// getResult must be numeric text, otherwise Integer.valueOf throws.
		msg.arg1 = Integer.valueOf(activity.res.getResult()); 
		activity.actionHandler.sendMessage(msg);
	}

}
