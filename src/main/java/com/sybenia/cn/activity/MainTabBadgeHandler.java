/*
 * Applies main-screen updates that arrive as messages: arg1=1 switches to the third tab, and
 * arg1=2 writes activity.cartCount into the cart badge text.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

class MainTabBadgeHandler extends Handler {

	private final MainActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该Handler的宿主
	 */
	MainTabBadgeHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 1 :
				activity.tabHost.setCurrentTab(2);
				break;
			case 2 :
				activity.cartCountView.setText(activity.cartCount + "");
				break;
		}
	}

}
