/*
 * Dialog key listener that consumes a fresh Back press so the dialog stays open.
 */
package com.sybenia.cn.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {	
	final SettlementByPackageActivity activity;

	BackKeyListener (final SettlementByPackageActivity packageActivity) {
		this.activity = packageActivity;
		
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Repeated Back events and all other keys return false and get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		} else {
			return false;
		}
	}
}
