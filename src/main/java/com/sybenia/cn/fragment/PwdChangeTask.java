/*
 * Sends a password change for the current user and forwards the response's result code in arg1 to
 * the fragment's handler, keeping the response in fragment.result. The type string is passed
 * through unchanged.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class PwdChangeTask implements Runnable {

	final MemberPwdFragment fragment;
	private final String type;
	/**
	 * The old and new passwords are captured at construction, so later edits to the input fields
	 * don't change this request.
	 */
	private final String oldPassword;
	private final String newPassword;

	PwdChangeTask(MemberPwdFragment fragment, String type, String old, String newPwd) {
		this.fragment = fragment;
		this.type = type;
		oldPassword = old;
		newPassword = newPwd;
	}

	@Override
	public void run() {
		fragment.result = ApiClient.changePassword(fragment.userId, oldPassword, newPassword, type);
		Message msg = Message.obtain();
		msg.arg1 = Integer.valueOf(fragment.result.getResult());
		fragment.handler.sendMessage(msg);

	}
}
