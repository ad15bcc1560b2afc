/*
 * Submit handler for the package follow dialog. It checks the follow number, queue number and pay
 * password in that order. Only when all three are non-empty does it copy them to refNum, pointNum
 * and password and call submitOrder.
 */
package com.sybenia.cn.activity;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

class OrderSubmitListener implements View.OnClickListener {

    private final EditText followNumber;
    private final EditText queueNumber;
    private final EditText payPassword;
    final SettlementByPackageActivity activity;

    OrderSubmitListener (SettlementByPackageActivity packageActivity, EditText followNumber,
    		EditText queueNumber, EditText payPassword) {
    	this.activity = packageActivity;
        this.followNumber = followNumber;
        this.queueNumber = queueNumber;        
        this.payPassword = payPassword;
        
    }

    @Override
    public void onClick(View v) {
		 // Only the first empty field gets an error on each click, so two blanks show up one at a
		 // time. Spaces alone pass the check.
		 if ("".equals(followNumber.getText().toString())) {
			 followNumber.setError(Html.fromHtml("<font color=#cc0000>请输入关注号</font>"));
		 } else if ("".equals(queueNumber.getText().toString())) {
			 queueNumber.setError(Html.fromHtml("<font color=#cc0000>请输入排队号</font>"));		
		 } else if ("".equals(payPassword.getText().toString())) {			 
			 payPassword.setError(Html.fromHtml("<font color=#cc0000>请输入支付密码</font>"));
		 } else {
			 // All three values are stored on the activity before submitOrder is called.
			 activity.refNum = followNumber.getText().toString();
			 activity.pointNum = queueNumber.getText().toString();
			 activity.password = payPassword.getText().toString();
			 activity.submitOrder();
		 }
    }
    
}
