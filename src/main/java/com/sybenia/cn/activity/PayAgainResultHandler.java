/*
 * Acts on the pay-again result code. 0 shows payResult's message and reloads details, 1 starts
 * UnionPay with payResult's tn, 2 and 3 hand off to the activity's Alipay and WeChat flows, and 4
 * and 5 show the message.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;
import com.unionpay.UPPayAssistEx;

class PayAgainResultHandler extends Handler {

	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 本Handler的宿主
	 */
	PayAgainResultHandler(OrderDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every case but 0 dismisses the loading dialog first; codes outside 0 to 5 are ignored.
		switch (msg.arg1) {
			case 0 :
				Toast.makeText(activity, activity.payResult.getMsg(),
						Toast.LENGTH_SHORT).show();
				activity.loadDetails();
				break;
			case 1 :
				LoadingDialog.dismiss();

				String tn = activity.payResult.getTn();
				UPPayAssistEx.startPay(activity, null, null, tn, "00");

				break;
			case 2 :
				LoadingDialog.dismiss();
				activity.startAlipay();
				break;
			case 3 :
				LoadingDialog.dismiss();
				activity.sendWxPay();
				break;
			case 4 :
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 5 :
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.payResult.getMsg(), Toast.LENGTH_SHORT)
						.show();
				break;
		}
	}

}
