/*
 * Starts the chosen payment once the score order exists. On arg1=8 it opens the UnionPay flow with
 * the order's tn when payMethod is 7, or sends a WeChat Pay request when payMethod is 8.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.unionpay.UPPayAssistEx;

/**
 * 类说明:  积分兑换后的支付处理
 * 
 */
class PayChooseHandler extends Handler {

	private final PayChooseActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 该Handler的宿主
	 */
	PayChooseHandler(PayChooseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
			switch (msg.arg1) {
				case 8 :
				
				// Any other payMethod, like any other arg1, does nothing.
				if (activity.payMethod ==7) {
					// 发送银联支付请求
					String tn = activity.payResult.getTn();
					UPPayAssistEx.startPay(activity, null, null, tn, PayChooseActivity.defaultCode);
				}
				else if (activity.payMethod ==8) {
					// 发送微信支付请求
					activity.sendWxPayRequest();
				}
				
				break;

		}
	}

}
