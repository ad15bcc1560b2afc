/*
 * OK button of the registration dialog: it closes the dialog and ticks the agreement check box on
 * the activity.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.view.View;

class RegisterDialogOkListener implements View.OnClickListener {
	final RegisterActivity activity;

	private final Dialog dialog;

	RegisterDialogOkListener(RegisterActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.agreeCheckBox.setChecked(true);
	}
}
