/*
 * Turns a payment-result broadcast into a result dialog on the cloud-area activity, using the
 * errCode and errMessage intent extras.
 */
package com.sybenia.cn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 支付结果接收器
 */

public class AreaPayReceiver extends BroadcastReceiver {
	final SettlementByCloudAreaActivity activity;

	public AreaPayReceiver(SettlementByCloudAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context c, Intent i) {

		// getExtras() is not null-checked, so the broadcast must carry extras.
		String resultInfo = i.getExtras().getString("errMessage");
		int resultCode = i.getExtras().getInt("errCode");

		// 0 reports success, -1 also toasts errMessage, -2 reports cancellation, and other codes
		// are ignored.
		switch (resultCode) {
		case 0:
			activity.showPayResult("支付成功");
			break;
		case -1:
			Toast.makeText(activity, resultInfo, Toast.LENGTH_LONG).show();
			activity.showPayResult("支付失败");
			break;
		case -2:
			activity.showPayResult("取消支付");
			break;
		default:
			break;
		}

	}

}
