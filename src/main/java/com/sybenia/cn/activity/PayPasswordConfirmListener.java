package com.sybenia.cn.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

class PayPasswordConfirmListener implements View.OnClickListener {
	final SettlementActivity activity;

	private final Dialog dialog;
	private final EditText passwordField;

	PayPasswordConfirmListener(SettlementActivity activity, EditText passwordField, Dialog dialog) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.message = passwordField.getText().toString();
		this.dialog.dismiss();

		Message msg = Message.obtain();
		msg.arg1 = 1;
		activity.addressHandler.sendMessage(msg);
	}
}
