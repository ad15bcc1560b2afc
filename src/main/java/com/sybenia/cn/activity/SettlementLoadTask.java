/*
 * Loads the user's default address and balances, stores them on the activity and posts code 3 to
 * addressHandler, which reads those fields. Only the first address in the list is used.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.util.NumberRounder;

class SettlementLoadTask implements Runnable {
	final SettlementActivity activity;

	SettlementLoadTask(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.defaultAddr = ApiClient.getDefaultAddress(activity.userId);
		activity.cashIntegral = NumberRounder.parseRounded(activity.defaultAddr.getCashIntegral());
		activity.availableIntegral = NumberRounder.parseRounded(activity.defaultAddr.getShopingIntegral());

		// Reset first so that an empty address list leaves addrId empty and the handler skips the
		// address views. The name, phone and address fields keep any older values in that case.
		activity.addrId = "";
		if (activity.defaultAddr.getAddrList().size() > 0) {
			activity.addrId = activity.defaultAddr.getAddrList().get(0).getId();
			activity.receiverName = activity.defaultAddr.getAddrList().get(0).getName();
			activity.phoneNumber = activity.defaultAddr.getAddrList().get(0).getPhone();
			activity.address = activity.defaultAddr.getAddrList().get(0).getAddress();
		}

		Message msg = Message.obtain();
		msg.arg1 = 3;
		activity.addressHandler.sendMessage(msg);
	}
}
