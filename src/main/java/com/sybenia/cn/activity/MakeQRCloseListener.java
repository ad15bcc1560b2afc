/*
 * Closes the QR code screen by finishing its MakeQRActivity host when clicked.
 */
package com.sybenia.cn.activity;

import android.view.View;

class MakeQRCloseListener implements View.OnClickListener {
	
	private final MakeQRActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该监听器的调用者，即宿主
	 */
	MakeQRCloseListener(MakeQRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
