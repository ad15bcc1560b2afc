/*
 * Shows the outcome of the SMS code request on the main thread. An arg1 of 0 shows the server
 * message from codeRes, 1 shows a fixed sent notice, and any other code shows nothing.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterSmsHandler extends Handler {
	final RegisterActivity activity;

	RegisterSmsHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 0:
				Toast.makeText(activity, activity.codeRes.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(activity, "短信发送成，注意查收", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
