package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

/**
 * Makes the API call and passes the result code to deleteHandler as msg.arg1.
 */
class AddressListDeleteTask implements Runnable {
	final AddressListActivity activity;
	private final String addressId;
	
	AddressListDeleteTask(AddressListActivity activity,String addressId) {
		this.activity=activity;
		this.addressId = addressId;
	}
	
	@Override
	public void run() {
		activity.res=ApiClient.deleteAddress(addressId);
		Message msg = Message.obtain(); 
		// getResult must be numeric text, otherwise Integer.valueOf throws.
		msg.arg1 = Integer.valueOf(activity.res.getResult()); 
		activity.deleteHandler.sendMessage(msg);
	}

}
