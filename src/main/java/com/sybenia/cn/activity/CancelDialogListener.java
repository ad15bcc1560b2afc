/*
 * Click listener for a cloud-area dialog button that only dismisses the given dialog and changes
 * no activity field.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    private final Dialog dialog;
    final SettlementByCloudAreaActivity activity;

    CancelDialogListener (SettlementByCloudAreaActivity cloudAreaActivity, Dialog dialog) {
    	this.activity = cloudAreaActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
