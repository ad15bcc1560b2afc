/*
 * Maps a payment-result broadcast to a status on the pay-choose screen: errCode 0, -1 and -2 pass
 * success, failure and cancel texts to showPayResult, and failure first toasts errMessage. Other
 * codes show nothing.
 */
package com.sybenia.cn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 支付结果广播接收者
 * 
 */
public class PayResultReceiver extends BroadcastReceiver {
	final PayChooseActivity activity;

	public PayResultReceiver(PayChooseActivity payChooseActivity) {
		super();
		this.activity = payChooseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String result = intent.getExtras().getString("errMessage");
		// Bundle.getInt gives 0 for a missing errCode, which counts as success.
		int resultCode = intent.getExtras().getInt("errCode");

		switch (resultCode) {
		case 0:
			// 支付成功
			activity.showPayResult("支付成功");
			break;
		case -1:
			// 支付失败
			Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
			activity.showPayResult("支付失败");
			break;
		case -2:
			// 用户取消
			activity.showPayResult("取消支付");
			break;
		}
	}
}
