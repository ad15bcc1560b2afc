package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class PackageFollowCheckTask implements Runnable {
	final SettlementByPackageActivity activity;
	private final String followNumber;

	PackageFollowCheckTask (final SettlementByPackageActivity activity, String followNumber) {
		this.activity = activity;
		this.followNumber = followNumber;	
	}

	@Override
	public void run() {
		// Queries getAgent with the follow number and stores centerRes and deCenterId before posting the
		// result code as arg1 to resultHandler.
		activity.centerRes = ApiClient.getAgent(followNumber);	
		activity.deCenterId = activity.centerRes.getDeCenter();			
		Message msg = Message.obtain();
		msg.arg1 = activity.centerRes.getResult();
		activity.resultHandler.sendMessage(msg);		
	}
}
