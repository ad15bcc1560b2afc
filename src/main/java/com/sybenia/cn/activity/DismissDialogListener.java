/*
 * Click handler that only dismisses the dialog it was given; the activity reference is kept but
 * never read.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final SettlementActivity activity;

	private final Dialog dialog;

	DismissDialogListener(SettlementActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
