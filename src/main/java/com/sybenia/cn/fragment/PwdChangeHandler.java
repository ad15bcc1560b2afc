/*
 * Shows the outcome of a password change by its result code. Codes 0 and 3 give a failure or
 * success toast, 1 marks the old login password field as wrong, and 2 marks the old payment
 * password field as wrong. Other codes do nothing.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class PwdChangeHandler extends Handler {
	final MemberPwdFragment fragment;

	PwdChangeHandler(MemberPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before the switch, so every code, including unknown ones, closes
		// the loading dialog.
		LoadingDialog.dismiss();
		switch (msg.arg1) {
		case 0:

			Toast.makeText(fragment.getActivity(), "修改失败，请重试", Toast.LENGTH_SHORT).show();

			break;

		case 1:

			// The error text is shown in red through an HTML font colour.
			fragment.oldPassword.setError(Html.fromHtml("<font color=#cc0000>旧密码不正确</font>"));
			break;

		case 2:

			fragment.payOldPassword.setError(Html.fromHtml("<font color=#cc0000>支付密码不正确</font>"));
			break;

		case 3:

			Toast.makeText(fragment.getActivity(), "修改成功！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
