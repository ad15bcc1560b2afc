/*
 * Handles the result code of a profile save. Code 1 reloads the member info and shows a success
 * toast, and code 0 closes the loading dialog and asks the user to retry. Other codes are ignored.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class InfoSaveHandler extends Handler {
	final MemberInformationFragment fragment;

	InfoSaveHandler(MemberInformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			// The loading dialog is not closed in this branch, so it stays up across the reload.
			fragment.loadMemberInfo();
			Toast.makeText(fragment.getActivity(), "信息更改成功！",
					Toast.LENGTH_SHORT).show();
			break;
		case 0:
			LoadingDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "信息更改失败，请重试…",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}
}
