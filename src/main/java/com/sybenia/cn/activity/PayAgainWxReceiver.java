/*
 * Reads the errCode and errMessage extras, which are the keys WXPayEntryActivity puts on its
 * broadcast, and shows a pay result on OrderDetailsActivity.
 */
package com.sybenia.cn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class PayAgainWxReceiver extends BroadcastReceiver {

	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 支付结果监听器的调用者，即宿主
	 */
	public PayAgainWxReceiver(OrderDetailsActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String str = intent.getExtras().getString("errMessage");

		// errCode -1 also toasts the SDK's error text, 0 and -2 show only the result, and any
		// other code is ignored.
		switch (intent.getExtras().getInt("errCode")) {
			case -1 :
				Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
				activity.showPayResult("支付失败");
				break;
			case 0 :
				activity.showPayResult("支付成功");
				break;
			case -2 :
				activity.showPayResult("取消支付");
				break;
			default:
				break;
		}
	}

}
