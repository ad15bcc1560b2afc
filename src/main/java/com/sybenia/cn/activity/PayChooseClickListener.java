/*
 * onClick reads neither the stored activity nor its arguments, so a dialog button bound to this
 * listener runs no code here.
 */
package com.sybenia.cn.activity;

import android.content.DialogInterface;

/**
 * 支付选择页对话框按钮点击监听，不做任何处理
 */
class PayChooseClickListener implements DialogInterface.OnClickListener {
	final PayChooseActivity activity;

	PayChooseClickListener(PayChooseActivity payChooseActivity) {
		super();
		this.activity = payChooseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
