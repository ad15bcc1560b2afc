/*
 * Requests an SMS code for the typed mobile number and keeps the answer, and the code RegisterTask
 * later sends, on the activity. It then posts the result code to smsCodeHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class SmsCodeTask implements Runnable {
	final RegisterActivity activity;

	SmsCodeTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.codeRes = ApiClient.sendSmsCode(activity.mobileInput.getText().toString());
		activity.storedCode = activity.codeRes.getMSMCode();

		Message msg = Message.obtain();
		msg.arg1 = (Integer.valueOf(activity.codeRes.getResult()));
		activity.smsCodeHandler.sendMessage(msg);
	}
}
