/*
 * Main-thread handler that redraws parts of the cloud-area screen, chosen by msg.arg1, from fields
 * that tasks and dialogs have already written on the activity.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class AreaUpdateHandler extends Handler {
	final SettlementByCloudAreaActivity activity;

	AreaUpdateHandler (final SettlementByCloudAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.arg1) {	
		
		// 1 shows activity.message.
		case 1:
			activity.messageText.setText(activity.message);
			break;
		
		// 2 fills the receiver views without checking addressId and hides the choose-address
		// prompt.
		case 2:

			activity.receiverName.setText(activity.consignee);
			activity.receiverTel.setText(activity.phone);
			activity.receiverAddress.setText(activity.addressDetail);
			activity.chooseAddrText.setVisibility(View.GONE);
			break;
			
		// 3 fills the receiver views only when addressId is non-empty, but always updates the
		// balance line. An empty id leaves the prompt visible.
		case 3:
			
			if (!"".equals(activity.addressId)) {
			
				activity.receiverName.setText(activity.consignee);
				activity.receiverTel.setText(activity.phone);
				activity.receiverAddress.setText(activity.addressDetail);
				activity.chooseAddrText.setVisibility(View.GONE);
			
			}
			
			activity.balanceText.setText("余额(现金积分:￥" + activity.cashIntegral + "、购物积分:" + activity.availableIntegral + ")");
			break;
			
	}
	
	}
}
