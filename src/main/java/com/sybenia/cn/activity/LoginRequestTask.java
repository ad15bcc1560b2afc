/*
 * Sends the entered user name and password through ApiClient.login on a worker thread, keeps the
 * reply in activity.result, and posts its result code as arg1 to resultHandler.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class LoginRequestTask implements Runnable {

	private final LoginActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该线程类的调用者，即宿主
	 */
	LoginRequestTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.result = ApiClient.login(activity.userEdit.getText().toString(),
				activity.pwdEdit.getText().toString());
		Message msg = Message.obtain();
		msg.arg1 = Integer.valueOf(activity.result.getResult());
		activity.resultHandler.sendMessage(msg);
	}

}
