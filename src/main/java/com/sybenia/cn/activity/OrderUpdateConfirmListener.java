/*
 * Reacts the same way to any dialog button, since which is ignored: it shows a loading dialog and
 * calls activity.loadDetails to fetch the order again.
 */
package com.sybenia.cn.activity;

import android.content.DialogInterface;

import com.sybenia.cn.view2.LoadingDialog;

class OrderUpdateConfirmListener implements DialogInterface.OnClickListener {

	private final OrderDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该监听器的宿主
	 */
	OrderUpdateConfirmListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoadingDialog.show(activity, "更新结果中…");
		activity.loadDetails();
	}

}
