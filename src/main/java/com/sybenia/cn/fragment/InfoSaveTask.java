/*
 * Sends the edited phone number, birth date and sex to the server and passes the response's result
 * code in arg1 to the fragment's submit handler. Values are read from the fragment when run
 * executes, so edits made up to that point are included.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class InfoSaveTask implements Runnable {
	final MemberInformationFragment fragment;

	InfoSaveTask(MemberInformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		
		fragment.result = ApiClient.changeInfo(fragment.userId,
				fragment.phoneEdit.getText().toString(),
				fragment.birthYear, fragment.birthMonth, fragment.birthDay,
				fragment.sex);
		Message msg = Message.obtain();
		msg.arg1 = Integer.valueOf(fragment.result.getResult());
		fragment.submitHandler.sendMessage(msg);
	}
}
