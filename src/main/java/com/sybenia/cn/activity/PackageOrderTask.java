package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class PackageOrderTask implements Runnable {
	final SettlementByPackageActivity activity;
	private final String code;

	PackageOrderTask (final SettlementByPackageActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	
	}

	@Override
	public void run() {
		// Submits the package order with the code; payResult is stored before posting so
		// orderHandler can read it.
		activity.payResult = ApiClient.submitCloudPackageOrder(code);
		Message msg = Message.obtain();
		msg.arg1 = activity.payResult.getResult();
		activity.orderHandler.sendMessage(msg);
	}
}
