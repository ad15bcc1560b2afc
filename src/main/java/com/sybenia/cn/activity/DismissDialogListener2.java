package com.sybenia.cn.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without reading input or changing any activity field.
 */
class DismissDialogListener2 implements View.OnClickListener {

    private final Dialog dialog;
    final SettlementByCloudAreaActivity activity;

    DismissDialogListener2 (SettlementByCloudAreaActivity cloudAreaActivity, Dialog dialog) {
    	this.activity = cloudAreaActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
