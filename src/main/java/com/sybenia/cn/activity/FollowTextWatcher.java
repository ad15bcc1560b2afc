/*
 * Forwards the edit text's content to SettlementByPackageActivity.checkFollowNumber after each
 * edit; the other two callbacks do nothing.
 */
package com.sybenia.cn.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Checks the typed follow number with getAgent after each change. */
class FollowTextWatcher implements TextWatcher {

	final SettlementByPackageActivity activity;
	private final EditText editText;

	FollowTextWatcher(SettlementByPackageActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is read from the stored EditText rather than s. The check runs on every change,
		// so typing three characters gives three calls.
		activity.checkFollowNumber(editText.getText().toString());
	}
}
