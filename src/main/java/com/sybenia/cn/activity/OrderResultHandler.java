/*
 * Main-thread handler for package-order reply codes in msg.arg1. Code 0 closes any open password
 * or follow dialog, toasts success and opens the order list with request code 3. Codes 15 and 16
 * reopen the follow or password dialog. Codes 3, 4, 5, 7, 8 and 9 each toast their own error.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class OrderResultHandler extends Handler {
	final SettlementByPackageActivity activity;

	OrderResultHandler (final SettlementByPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		// Codes with no case, such as 1 or 6, are dropped with no toast.
		switch (msg.arg1) {
		
		case 0:			
			// Each dialog is null-checked because either one may never have been created.
			if (null != activity.passwordDialog && activity.passwordDialog.isShowing()) {
				activity.passwordDialog.dismiss();			
			}			
			if (null != activity.followDialog && activity.followDialog.isShowing()) {
				activity.followDialog.dismiss();
			}
			Toast.makeText(activity, "下单成功！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, OrderFragmentActivity.class);	
			activity.startActivityForResult(intent, 3);
			break;
		
		case 3:
			Toast.makeText(activity, "排队号不可用", Toast.LENGTH_SHORT).show();
			break;
			
		case 4:
			Toast.makeText(activity, "排队号不存在", Toast.LENGTH_SHORT).show();
			break;	
		
		case 5:
			Toast.makeText(activity, "下单失败", Toast.LENGTH_SHORT).show();
			break;
		
		case 7:
			Toast.makeText(activity, "支付密码不正确", Toast.LENGTH_SHORT).show();
			break;
			
		case 8:
			Toast.makeText(activity, "积分不足", Toast.LENGTH_SHORT).show();
			break;
			
		case 9:
			Toast.makeText(activity, "报单中心不可用", Toast.LENGTH_SHORT).show();
			break;			
			
		// 15 asks again for follow details, and 16 asks again for the password.
		case 15:
			activity.showFollowDialog();
			break;
			
		case 16:
			activity.showPasswordDialog();
			break;
		}
		
	}
}
