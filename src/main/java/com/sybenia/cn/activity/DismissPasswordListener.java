/*
 * Cancel handler that clears activity.password before dismissing passwordDialog, so no typed
 * password stays on the activity.
 */
package com.sybenia.cn.activity;

import android.view.View;

class DismissPasswordListener implements View.OnClickListener {

	final SettlementByPackageActivity activity;

	DismissPasswordListener (SettlementByPackageActivity packageActivity) {
		this.activity = packageActivity;
	}

    @Override
    public void onClick(View v) {
    	activity.password = "";
        activity.passwordDialog.dismiss();
    }
}
