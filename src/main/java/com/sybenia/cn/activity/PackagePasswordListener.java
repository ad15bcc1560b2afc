/*
 * Confirm handler for the package password dialog: stores the typed text as activity.password and
 * calls submitOrder when it is non-empty.
 */
package com.sybenia.cn.activity;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

class PackagePasswordListener implements View.OnClickListener {

    private final EditText input;
    final SettlementByPackageActivity activity;

    PackagePasswordListener (SettlementByPackageActivity packageActivity, EditText input) {
    	this.activity = packageActivity;
        this.input = input;        
    }

    @Override
    public void onClick(View v) {
    	
    	/***
		 * 判断是否输入了支付密码，并将支付密码记录到变量中。
		 */
		activity.password = input.getText().toString();
		// No dialog is dismissed here. Empty text gets an inline error, and text that is only
		// spaces still submits.
		if ("".equals(activity.password)) {
			input.setError(Html.fromHtml("<font color=#cc0000>请输入您的密码！</font>"));
		} else {
			activity.submitOrder();
		}
		 
    }
}
