package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.util.NumberRounder;

/**
 * Fetches the user's default address and balances, stores them on the activity, then posts arg1 3
 * to refreshHandler to show them.
 */
class AreaLoadTask implements Runnable {
	final SettlementByCloudAreaActivity activity;

	AreaLoadTask (final SettlementByCloudAreaActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void run() {
		activity.defaultAddr = ApiClient.getDefaultAddress(activity.userId);
		activity.cashIntegral = NumberRounder.parseRounded(activity.defaultAddr.getCashIntegral());
		activity.availableIntegral = NumberRounder.parseRounded(activity.defaultAddr.getShopingIntegral());

		// Only the first address in the list is used; with an empty list addressId stays "" and
		// arg1 3 leaves the choose-address prompt in place.
		activity.addressId = "";
		if (activity.defaultAddr.getAddrList().size() > 0) {
			activity.addressId = activity.defaultAddr.getAddrList().get(0).getId();
			activity.consignee = activity.defaultAddr.getAddrList().get(0).getName();
			activity.phone = activity.defaultAddr.getAddrList().get(0).getPhone();
			activity.addressDetail = activity.defaultAddr.getAddrList().get(0).getAddress();
		}

		Message msg = Message.obtain();
		msg.arg1 = 3;
		activity.refreshHandler.sendMessage(msg);
		
	}
}
