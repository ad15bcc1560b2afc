/*
 * Recomputes the order amount whenever the quantity text changes, then tells the activity's
 * handler to refresh. It sends arg1=1 after a new amount and arg1=2 when the field is empty.
 */
package com.sybenia.cn.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class IntegralPriceWatcher implements TextWatcher {
	
	private final IntegarlDetailsActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该监视类的调用者，即宿主
	 */
	IntegralPriceWatcher(IntegarlDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 自动计算产品总金额
	 */
	@Override
	public void afterTextChanged(Editable e) {
		Message msg = Message.obtain();
		if (e != null && e.length() != 0) {
			// Quantity × price is rounded to two decimals; for example, 2 × 3.333 = 6.666,
			// round(666.6) = 667, giving 6.67.
			activity.amount = (Math.round((Float.valueOf(activity.countEdit.getText()
					.toString()) * activity.price) * 100) / 100f);
			msg.arg1 = 1;
			activity.handler.sendMessage(msg);
		}
		else{
			msg.arg1 = 2;
			activity.handler.sendMessage(msg);
		}

	}

}
