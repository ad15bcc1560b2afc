package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.util.NumberRounder;

class LoadPackageTask implements Runnable {
	final SettlementByPackageActivity activity;

	LoadPackageTask (final SettlementByPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Loads the package for goodsId, storing goods cash in totalPrice and freight in
		// freightPrice before posting arg1 0.
		activity.packageRes = ApiClient.getCloudPackageInfo(activity.goodsId);		
		activity.totalPrice = NumberRounder.parseRounded(activity.packageRes.getGoodsCash());
		activity.freightPrice = NumberRounder.roundInt(activity.packageRes.getFreightPrice());		

		Message msg = Message.obtain();
		msg.arg1 = 0;    	
		activity.resultHandler.sendMessage(msg);
	}
}
