/*
 * Main-thread handler for the registration answer, which RegisterTask stores in activity.res and
 * signals through arg1.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class RegisterResultHandler extends Handler {
	final RegisterActivity activity;

	RegisterResultHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// Codes 0 to 2 and 5 to 8 close the loading dialog and show the server message. Any code
		// outside 0 to 3 and 5 to 8 leaves the dialog open.
		switch (msg.arg1) {
			case 0:
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			case 1:
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			// Code 3 is the only path that saves the user number in prefs, returns RESULT_OK to
			// the caller and closes the activity.
			case 3:
				LoadingDialog.dismiss();
				// The saved value is activity.userNum as it stands, not a value taken from res.
				activity.prefs.putString("userNO", activity.userNum);
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				activity.setResult(RegisterActivity.RESULT_OK);
				activity.finish();
				break;
			case 5:
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			case 6:
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			case 7:
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			case 8:
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.res.getMsg(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
