/*
 * Reads the cart count from the broadcast's "counts" extra into MainActivity. A count of zero
 * hides the badge view; otherwise the badge is shown and MainActivity.refreshHandler is sent
 * arg1=2 to update it.
 */
package com.sybenia.cn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

/**
 * 类说明:  更新购物车商品数量
 * 
 */
public class CartCountReceiver extends BroadcastReceiver {

	private final MainActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 程序主UI调用者
	 */
	public CartCountReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.cartCount = intent.getExtras().getInt("counts");
		// 购物车无商品，隐藏数量标示
		if (activity.cartCount == 0) {
			// A count of zero never changes the badge text; the view is only hidden.
			activity.cartCountView.setVisibility(View.GONE);
		} else {
			activity.cartCountView.setVisibility(View.VISIBLE);
			Message msg = Message.obtain();
			msg.arg1 = 2;
			MainActivity.refreshHandler.sendMessage(msg);
		}
	}

}
