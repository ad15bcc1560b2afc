/*
 * Checks the entered value for the current user off the main thread and stores the answer on the
 * activity. It then posts the answer's numeric result code as arg1. A non-numeric result string
 * makes Integer.valueOf throw, and then no message is sent.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class TellRedPacketTask implements Runnable {

	final TellRedPacketActivity activity;
	private final String value;

	TellRedPacketTask(TellRedPacketActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		activity.result = ApiClient.checkCoupons(activity.userId, value);
		Message msg = Message.obtain();
		msg.arg1 = Integer.valueOf(activity.result.getResult());
		activity.handler.sendMessage(msg);
	}
}
