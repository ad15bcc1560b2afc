/*
 * Confirm handler for the package remark dialog: saves the typed remark in activity.messageText,
 * dismisses the dialog and posts arg1 1 to resultHandler.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

class PackageRemarkListener implements View.OnClickListener {

    private final EditText input;
    private final Dialog dialog;
    final SettlementByPackageActivity activity;

    PackageRemarkListener (SettlementByPackageActivity packageActivity, EditText input,
	    Dialog dialog) {
    	this.activity = packageActivity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	activity.messageText = input.getText().toString();
    	dialog.dismiss();    	
    	// An empty entry is saved and posted too, so confirming a blank field replaces the earlier
    	// remark with an empty one.
    	Message msg = Message.obtain();
    	msg.arg1 = 1;
    	activity.resultHandler.sendMessage(msg);
    }
}
