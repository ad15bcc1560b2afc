/*
 * Handles the login outcome. Code 0 closes the loading dialog, saves the returned user ID and the
 * entered account, returns result code 2 to the caller and finishes. Code 1 closes the dialog and
 * toasts the server message.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class LoginResultHandler extends Handler {

	private final LoginActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该Handler的宿主
	 */
	LoginResultHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 0 :
				LoadingDialog.dismiss();
				Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
				// 保存登录信息
				activity.prefs.putString("userID", activity.result.getMsg());
				activity.prefs.putString("userNO", activity.userEdit.getText().toString());
				Intent intent = new Intent();
				activity.setResult(2, intent);
				activity.finish();
				break;
			case 1 :
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
				break;
		}
	}

}
