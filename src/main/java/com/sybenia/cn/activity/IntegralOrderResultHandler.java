/*
 * Reacts to the points-exchange result code that IntegralOrderSubmitTask places in arg1. Each
 * handled code toasts the server message. Code 1 also opens PayChooseActivity, passing the order
 * id, order number, quantity and amount.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class IntegralOrderResultHandler extends Handler {
	private final IntegarlDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该Handler的宿主
	 */
	IntegralOrderResultHandler(IntegarlDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 0 :
				Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_LONG)
						.show();
				break;
			case 1 :
				Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_LONG)
						.show();
				Intent i = new Intent(activity, PayChooseActivity.class);
				Bundle b = new Bundle();
				b.putString("ID", activity.result.getOrderId());
				b.putString("orderNO", activity.result.getOrderNumber());
				// Quantity is parsed again from the edit box, so it must still hold a number when
				// this message runs.
				b.putInt("count", Integer.valueOf(activity.countEdit.getText()
						.toString()));
				b.putFloat("actualPrice", activity.amount);
				i.putExtras(b);
				activity.startActivity(i);
				break;
			case 2 :
				Toast.makeText(activity, activity.result.getMsg(), Toast.LENGTH_LONG)
						.show();
				break;
		}
	}
}
