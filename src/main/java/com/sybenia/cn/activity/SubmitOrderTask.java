package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class SubmitOrderTask implements Runnable {
	final SettlementByPackageActivity activity;
	private final String code;

	SubmitOrderTask (final SettlementByPackageActivity activity, String code) {
		this.activity = activity;
		this.code = code;	
	}

	@Override
	public void run() {
		// Queries getAgent with the code and stores centerRes and deCenterId before posting the
		// result code as arg1 to resultHandler.
		activity.centerRes = ApiClient.getAgent(code);	
		activity.deCenterId = activity.centerRes.getDeCenter();			
		Message msg = Message.obtain();
		msg.arg1 = activity.centerRes.getResult();
		activity.resultHandler.sendMessage(msg);		
	}
}
