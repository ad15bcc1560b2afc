/*
 * Confirm handler for the remark dialog: it copies the typed text into the settlement activity's
 * message, dismisses the dialog, then sends arg1 1 to the activity's address handler.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

class SettlementRemarkListener implements View.OnClickListener {
	final SettlementActivity activity;

	private final Dialog dialog;
	private final EditText messageField;

	SettlementRemarkListener(SettlementActivity activity, EditText messageField, Dialog dialog) {
		this.activity = activity;
		this.messageField = messageField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.message = messageField.getText().toString();
		this.dialog.dismiss();

		Message msg = Message.obtain();
		msg.arg1 = 1;
		activity.addressHandler.sendMessage(msg);
	}
}
