package com.sybenia.cn.fragment;

import com.sybenia.cn.api.ApiClient;

class PwdChangeTask implements Runnable {

	final MemberPwdFragment fragment;
	private final String userId;
	private final String oldPassword;
	private final String newPassword;

	PwdChangeTask(MemberPwdFragment fragment, String id, String old, String newPwd) {
		this.fragment = fragment;
		userId = id;
		oldPassword = old;
		newPassword = newPwd;
	}

	@Override
	public void run() {
		// The reply is only stored on the fragment. This task sends no message itself.
		fragment.result = ApiClient.changePassword(userId, oldPassword, newPassword, userId);

	}
}
