/*
 * Updates the settlement screen on the main thread from fields already stored on the activity,
 * with arg1 choosing which views change.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SettlementHandler extends Handler {
	final SettlementActivity activity;

	SettlementHandler(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 1:
				activity.messageView.setText(activity.message);
				break;
			// Code 2 fills in the chosen address and hides the prompt to pick one.
			case 2:
				activity.nameView.setText(activity.receiverName);
				activity.telView.setText(activity.phoneNumber);
				activity.addressView.setText(activity.address);
				activity.chooseAddrView.setVisibility(View.GONE);
				break;
			case 3:
				// An empty addrId means no address was loaded. In that case the address views and
				// the prompt stay as they were, but the balance line below is still shown.
				if (!"".equals(activity.addrId)) {
					activity.nameView.setText(activity.receiverName);
					activity.telView.setText(activity.phoneNumber);
					activity.addressView.setText(activity.address);
					activity.chooseAddrView.setVisibility(View.GONE);
				}
				activity.balanceView.setText("余额(现金积分:￥" + activity.cashIntegral + "、购物积分:" + activity.availableIntegral + ")");
				break;
			default:
				break;
		}
	}
}
