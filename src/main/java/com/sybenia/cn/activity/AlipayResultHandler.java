/*
 * Turns the Alipay result map posted by AlipayPayTask into a message for the user. It wraps the
 * map in AlipayResult, reads the status code, and shows success, pending or failure text through
 * activity.showPayResult on this handler's thread.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sybenia.cn.alipay.AlipayResult;

import java.util.Map;

class AlipayResultHandler extends Handler {
	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            本Handle监听器的宿主
	 */
	AlipayResultHandler(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 : {
				@SuppressWarnings("rawtypes")
				AlipayResult payResult = new AlipayResult((Map) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					activity.showPayResult("支付成功！");
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 支付结果确认中
					activity.showPayResult("支付结果确认中…");
				} else {
					// 支付失败
					activity.showPayResult("支付失败！");
				}
				break;
			}
			default :
				break;
		}
	}
}
