/*
 * Loads the member's profile from the server, keeps it on the fragment and copies its year, month
 * and day into the birth fields, then sends arg1 1 to the detail handler. The birth fields are set
 * before the message, so the handler sees them.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class InfoLoadTask implements Runnable {
	final MemberInformationFragment fragment;

	InfoLoadTask(MemberInformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.memberInfo = ApiClient.getMemberInfo(fragment.userId);

		fragment.birthYear = fragment.memberInfo.getYy();
		fragment.birthMonth = fragment.memberInfo.getMm();
		fragment.birthDay = fragment.memberInfo.getDd();

		Message msg = Message.obtain();
		msg.arg1 = 1;
		fragment.detailHandler.sendMessage(msg);

	}
}
