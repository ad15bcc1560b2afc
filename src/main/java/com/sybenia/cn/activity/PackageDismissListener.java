/*
 * Click listener for a package-settlement dialog button that only dismisses the given dialog and
 * leaves the activity's order fields as they are.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.view.View;

class PackageDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final SettlementByPackageActivity activity;

    PackageDismissListener (SettlementByPackageActivity packageActivity, Dialog dialog) {
    	this.activity = packageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
