/*
 * Shows the result of a coupon check on the main thread. The loading dialog is closed for every
 * message. For arg1 values 0 to 6, the server's message text from activity.result is shown as a
 * short toast, and only value 2 also closes the screen. Any other value closes the dialog and
 * shows nothing.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class TellRedPacketHandler extends Handler {

	final TellRedPacketActivity activity;

	TellRedPacketHandler(TellRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.arg1) {
		case 0:
			// The check task sets result before it posts, so result is present here.
			Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 3:
			Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		case 6:
			Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
