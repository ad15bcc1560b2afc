/*
 * Main-thread handler for cloud-area order replies, keyed on msg.arg1. It dismisses the loading
 * dialog first and then acts on the code. Codes 1 to 3 toast payResult's message, clear the cart
 * and open the orders screen. Codes 5 to 9 and 15 only toast the message. Code 13 passes the
 * reply's transaction number to a payment flow chosen by activity.payWay.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;
import com.unionpay.UPPayAssistEx;

@SuppressLint("HandlerLeak")
class AreaPayHandler extends Handler {
	final SettlementByCloudAreaActivity activity;

	AreaPayHandler (final SettlementByCloudAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before the switch, so the spinner also closes for codes with no case, such as
		// 4 or 10.
		LoadingDialog.dismiss();
		
		switch (msg.arg1) {
		
		// Codes 1, 2 and 3 act the same way.
		case 1:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			activity.clearCartAndOpenOrders();			
			break;
			
		case 2:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			activity.clearCartAndOpenOrders();			
			break;
			
		case 3:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			activity.clearCartAndOpenOrders();			
			break;
			
		// These codes leave the user on this screen to retry.
		case 5:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			break;
			
		case 6:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			break;
			
		case 7:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			break;
			
		case 8:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			break;
			
		case 9:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			break;			
			
		case 13:
			// payWay 8 starts UnionPay with getTn(), payWay 6 calls startWeChatPay, and any other
			// payWay does nothing for code 13.
			if (activity.payWay == 8) {
				UPPayAssistEx.startPay(activity,
					null, null, activity.payResult.getTn(), "00");
			}else if (activity.payWay == 6) {
				activity.startWeChatPay();
			}
			break;
			
		case 15:
			Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
