/*
 * Updates the profile screen from messages. Code 1 shows the loaded member info, and code 2
 * rewrites the birthday text from the birth fields. Other codes are ignored.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class InfoUpdateHandler extends Handler {
	final MemberInformationFragment fragment;

	InfoUpdateHandler(MemberInformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			// When canSubmit is false, the loading dialog is closed and the flag is set to true,
			// so later loads skip the dismiss.
			if (!fragment.canSubmit) {
				LoadingDialog.dismiss();
				fragment.canSubmit = true;
			}
			fragment.showMemberInfo();
			break;
		case 2:
			// The date has no zero padding: year 1990, month 3 and day 7 show as 1990-3-7.
			fragment.birthday.setText(fragment.birthYear + "-"
					+ fragment.birthMonth + "-" + fragment.birthDay);
			
			break;
		default:
			break;
		}
	}
}
