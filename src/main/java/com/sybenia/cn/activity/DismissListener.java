package com.sybenia.cn.activity;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
	final SettlementActivity activity;

	private final Dialog dialog;

	DismissListener(SettlementActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
