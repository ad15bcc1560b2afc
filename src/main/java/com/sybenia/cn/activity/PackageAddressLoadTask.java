package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.util.NumberRounder;

class PackageAddressLoadTask implements Runnable {
	final SettlementByPackageActivity activity;

	PackageAddressLoadTask (final SettlementByPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.defaultAddr = ApiClient.getDefaultAddress(activity.userId);
		// cashIntegral takes cash points and availableIntegral shopping points, matching the balance
		// line in PackageUpdateHandler case 3.
		activity.cashIntegral = NumberRounder.parseRounded(activity.defaultAddr.getCashIntegral());
		activity.availableIntegral = NumberRounder.parseRounded(activity.defaultAddr.getShopingIntegral());

		// Only the first address is used; with an empty list addressId stays "" and arg1 3 leaves the
		// choose-address prompt in place.
		activity.addressId = "";
		if (activity.defaultAddr.getAddrList().size() > 0) {
			activity.addressId = activity.defaultAddr.getAddrList().get(0).getId();
			activity.receiverName = activity.defaultAddr.getAddrList().get(0).getName();
			activity.receiverPhone = activity.defaultAddr.getAddrList().get(0).getPhone();
			activity.addressText = activity.defaultAddr.getAddrList().get(0).getAddress();
		}

		Message msg = Message.obtain();
		msg.arg1 = 3;
		activity.resultHandler.sendMessage(msg);

	}
}
