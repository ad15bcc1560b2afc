/*
 * Shows the user number fetched by UserNumTask. An arg1 of 1 writes it into userNumView and closes
 * the loading dialog; other codes leave both alone.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class RegisterUserNumHandler extends Handler {
	final RegisterActivity activity;

	RegisterUserNumHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 1:
				activity.userNumView.setText(activity.userNo.getUserNum());
				LoadingDialog.dismiss();
				break;
			default:
				break;
		}
	}
}
