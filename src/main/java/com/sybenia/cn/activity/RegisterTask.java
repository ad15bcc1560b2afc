/*
 * Sends every registration field held on the activity, including the stored SMS code, to
 * ApiClient.register. It keeps the answer in activity.res and posts its result code to
 * registerResultHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class RegisterTask implements Runnable {
	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.res = ApiClient.register(activity.userNum, activity.password, activity.payPassword, activity.name,
				activity.registerType, activity.mobile, activity.idCard, activity.storedCode);

		Message msg = Message.obtain();
		msg.arg1 = (Integer.valueOf(activity.res.getResult()));
		activity.registerResultHandler.sendMessage(msg);
	}
}
