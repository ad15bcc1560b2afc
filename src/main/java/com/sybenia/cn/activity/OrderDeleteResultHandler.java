/*
 * Reacts to OrderDeleteTask's result by closing the loading dialog and showing deleteRes's
 * message; on code 1 it also finishes the order screen.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sybenia.cn.view2.LoadingDialog;

class OrderDeleteResultHandler extends Handler {

	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 本Handler的宿主
	 */
	OrderDeleteResultHandler(OrderDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// On 0 the screen stays open. Any code other than 0 or 1 leaves the dialog open with no
		// message.
		switch (msg.arg1) {
			case 0 :
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.deleteRes.getMsg(),
						Toast.LENGTH_SHORT).show();
				break;
			case 1 :
				LoadingDialog.dismiss();
				Toast.makeText(activity, activity.deleteRes.getMsg(),
						Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
		}
	}

}
