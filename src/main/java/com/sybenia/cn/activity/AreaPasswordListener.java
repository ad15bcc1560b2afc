/*
 * Click handler for the cloud-area password dialog: copies the typed text into activity.password,
 * then either flags an empty field or dismisses the dialog and submits the order.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

class AreaPasswordListener implements View.OnClickListener {

	private final EditText input;
	private final Dialog dialog;
	final SettlementByCloudAreaActivity activity;

	AreaPasswordListener(SettlementByCloudAreaActivity cloudAreaActivity,
			EditText input, Dialog dialog) {
		this.activity = cloudAreaActivity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.password = input.getText().toString();
		// Text is not trimmed, so spaces alone count as a password; submitOrder runs only for
		// non-empty text.
		if ("".equals(activity.password)) {
			input.setError(Html.fromHtml("<font color=#cc0000>请输入您的密码！</font>"));
		} else {
			dialog.dismiss();
			activity.submitOrder();
		}
	}
}
