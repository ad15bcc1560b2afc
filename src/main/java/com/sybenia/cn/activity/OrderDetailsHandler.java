/*
 * Handles the arg1=1 message that signals order details are loaded: it fills the details screen
 * from the fetched data, then closes the loading dialog.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class OrderDetailsHandler extends Handler {

	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 本Handler的宿主
	 */
	OrderDetailsHandler(OrderDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 1 :
				activity.showDetails();
				LoadingDialog.dismiss();
				break;
		}
	}

}
