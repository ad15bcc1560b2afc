/*
 * Checks the password typed into the dialog. An empty entry marks the field with a red error and
 * leaves the dialog open; any other entry closes the dialog and submits the order.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

class PasswordCheckListener implements View.OnClickListener {
	final SettlementActivity activity;

	private final Dialog dialog;
	private final EditText passwordField;

	PasswordCheckListener(SettlementActivity activity, EditText passwordField, Dialog dialog) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The password is stored on the activity before the check so that submitOrder can read it.
		activity.password = passwordField.getText().toString();

		if ("".equals(activity.password)) {
			passwordField.setError(Html.fromHtml("<font color=#cc0000>请输入您的密码！</font>"));
		} else {
			dialog.dismiss();

			activity.submitOrder();
		}
	}
}
