/*
 * Confirm handler for the cloud-area remark dialog: stores the typed text in activity.message,
 * dismisses the dialog and posts arg1 1 to refreshHandler.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

class RemarkConfirmListener implements View.OnClickListener {

    private final EditText input;
    private final Dialog dialog;
    final SettlementByCloudAreaActivity activity;

    RemarkConfirmListener (SettlementByCloudAreaActivity cloudAreaActivity, EditText input,
	    Dialog dialog) {
    	this.activity = cloudAreaActivity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	activity.message = input.getText().toString();
    	dialog.dismiss();
    	// The field is written before posting so the handler reads the new text. A blank entry
    	// overwrites the old remark.
    	Message msg = Message.obtain();
    	msg.arg1 = 1;
    	activity.refreshHandler.sendMessage(msg);
    }
}
