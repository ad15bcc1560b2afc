/*
 * Shows the cancel response's message and reloads the order details once a cancel task posts its
 * code.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class OrderCancelResultHandler extends Handler {

	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            本Handler的宿主
	 */
	OrderCancelResultHandler(OrderDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 0 and 1 come from OrderCancelTask, and 2 and 3 from OrderCancelUnpaidTask, which
		// adds 2 to its result. Every listed case acts the same, and other values do nothing. The
		// task sets cancelRes before posting.
		switch (msg.arg1) {
			case 0 :
				Toast.makeText(activity, activity.cancelRes.getMsg(),
						Toast.LENGTH_SHORT).show();
				activity.loadDetails();
				break;
			case 1 :
				Toast.makeText(activity, activity.cancelRes.getMsg(),
						Toast.LENGTH_SHORT).show();
				activity.loadDetails();
				break;
			case 2 :
				Toast.makeText(activity, activity.cancelRes.getMsg(),
						Toast.LENGTH_SHORT).show();
				activity.loadDetails();
				break;
			case 3 :
				Toast.makeText(activity, activity.cancelRes.getMsg(),
						Toast.LENGTH_SHORT).show();
				activity.loadDetails();
				break;
		}
	}

}
