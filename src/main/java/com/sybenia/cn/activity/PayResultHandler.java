/*
 * Main-thread handler for the order submission answer. It first closes the loading dialog, then
 * acts on the result code in arg1, reading the message and transaction number from
 * activity.payResult, which must be set before the message is sent.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;
import com.unionpay.UPPayAssistEx;

class PayResultHandler extends Handler {
	final SettlementActivity activity;

	PayResultHandler(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();

		// Codes 1 to 3 show the message, then delete the cart items and open orders. Codes 5 to 9
		// and 15 only show the message. Any other code does nothing more.
		switch (msg.arg1) {
			case 1:
				Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();

				activity.deleteCartItemsAndOpenOrders();
				break;
			case 2:
				Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();

				activity.deleteCartItemsAndOpenOrders();
				break;
			case 3:
				Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();

				activity.deleteCartItemsAndOpenOrders();
				break;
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
			// Code 13 hands off according to payWay: 8 starts UnionPay with the transaction
			// number, 6 calls sendWxPayRequest and 7 calls startAlipay. Any other payWay does
			// nothing.
			case 13:
				if (activity.payWay == 8) {
					UPPayAssistEx.startPay(activity, null, null, activity.payResult.getTn(), "00");
				} else if (activity.payWay == 6) {
					activity.sendWxPayRequest();
				} else if (activity.payWay == 7) {
					activity.startAlipay();
				}
				break;
			case 15:
				Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
