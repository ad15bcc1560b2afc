/*
 * Closes the update dialog when the user declines the update.
 */
package com.sybenia.cn.fragment;

import android.app.Dialog;
import android.view.View;

class UpdateCancelListener implements View.OnClickListener {

	final UpdateMessageHandler handler;
	private final Dialog dialog;

	UpdateCancelListener(UpdateMessageHandler handler, Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
