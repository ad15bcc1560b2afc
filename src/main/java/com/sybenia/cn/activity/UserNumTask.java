/*
 * Fetches a new user number and stores it on the activity as userNo and userNum. It then posts
 * code 1 so that userNumHandler shows it.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class UserNumTask implements Runnable {
	final RegisterActivity activity;

	UserNumTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userNo = ApiClient.getUserNumber();
		activity.userNum = activity.userNo.getUserNum();

		Message msg = Message.obtain();
		msg.arg1 = 1;
		activity.userNumHandler.sendMessage(msg);
	}
}
