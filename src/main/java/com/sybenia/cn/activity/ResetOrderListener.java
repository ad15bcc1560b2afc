/*
 * Cancel handler for the package follow dialog that clears refNum, pointNum, password and
 * deCenterId before closing followDialog, so no half-entered order data remains.
 */
package com.sybenia.cn.activity;

import android.view.View;

class ResetOrderListener implements View.OnClickListener {

	final SettlementByPackageActivity activity;

	ResetOrderListener (SettlementByPackageActivity packageActivity) {
		this.activity = packageActivity;
	}

    @Override
    public void onClick(View v) {
    	activity.refNum = "";
    	activity.pointNum = "";
    	activity.password = "";
    	activity.deCenterId = "";
        activity.followDialog.dismiss();
    }
}
