/*
 * Fills the login user field with the saved account number when a message with arg1=1 arrives, so
 * the text is set on this handler's thread.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 类说明: 
 * 为保存的登录账号补全
 */
class LoginAccountFillHandler extends Handler {
	
	private final LoginActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该Handler的宿主
	 */
	LoginAccountFillHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 1 :
				activity.userEdit.setText(activity.userNo);
				break;
		}
	}

}
