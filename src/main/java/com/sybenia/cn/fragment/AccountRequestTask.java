/*
 * Submits the member's bank account details and hands the server's result code to the fragment's
 * handler. The four text fields are read when run executes, not when the task is built, and the
 * full response is kept in fragment.result.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class AccountRequestTask implements Runnable {
	final MemberAccountsFragment fragment;

	AccountRequestTask(MemberAccountsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.result = ApiClient.changeAccount(fragment.userId, fragment.accountNameField.getText().toString(),fragment.bankNameField.getText().toString(),fragment.branchAddressField.getText().toString(),fragment.cardNumberField.getText().toString());
		Message msg = Message.obtain();
		// The result code travels in arg1, so the receiving handler switches on this number.
		msg.arg1 = Integer.valueOf(fragment.result.getResult());
		fragment.handler.sendMessage(msg);
	}
}
