/*
 * Main-thread handler that redraws the package settlement screen, keyed on msg.arg1, from fields
 * set on the activity by loaders and dialogs. Code 0 shows the loaded package, its price and its
 * goods list, then starts the default-address fetch. Code 3 shows that address and the balances
 * and closes the loading dialog. Codes 8 and 9 show whether the follow number can be used.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.view2.LoadingDialog;
import com.itxiaoniao.cn.sybenia.R;

@SuppressLint("HandlerLeak")
class PackageUpdateHandler extends Handler {
	final SettlementByPackageActivity activity;

	PackageUpdateHandler (final SettlementByPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.arg1) {
		
		case 0:
			activity.packageView.setText(activity.packageRes.getName());
        	// freightPrice, taken from getFreightPrice, is shown
        	// both inside the total and in sendPriceView.
        	activity.allPriceView.setText("合计：￥" + (activity.totalPrice + activity.freightPrice) + "(含运费：￥" + activity.freightPrice + ")"); 
    	    activity.sendPriceView.setText("￥" + activity.freightPrice);
			// A new adapter is built from getGoodsList each time code 0 arrives and replaces any
			// earlier one.
			activity.packageAdapter = new SettlementPackageProductAdapter(activity, activity, activity.packageRes.getGoodsList());
        	activity.productList.setAdapter(activity.packageAdapter);
        	
        	// The default address is fetched only after the package reply has arrived and the list adapter
        	// is set.
        	activity.fetchDefaultAddress();
        	
			break;	
		
		// 1 shows messageText.
		case 1:
			activity.messageView.setText(activity.messageText);
			break;
		
		// 2 fills the receiver views without checking addressId and hides the choose-address
		// prompt.
		case 2:

			activity.nameView.setText(activity.receiverName);
			activity.telView.setText(activity.receiverPhone);
			activity.addressView.setText(activity.addressText);
			activity.chooseAddrView.setVisibility(View.GONE);
			break;
			
		case 3:
			
			// With an empty addressId, the receiver views and chooseAddrView keep their current
			// state.
			if (!"".equals(activity.addressId)) {
			
				activity.nameView.setText(activity.receiverName);
				activity.telView.setText(activity.receiverPhone);
				activity.addressView.setText(activity.addressText);
				activity.chooseAddrView.setVisibility(View.GONE);
			
			}
			
			// The balance line is written whether or not an address exists.
			activity.balanceView.setText("余额(现金积分:￥" + activity.cashIntegral + "、购物积分:" + activity.availableIntegral + ")");
			
			// The dialog is dismissed only for code 3, not code 0, so it stays up until the
			// address reply has been shown.
			LoadingDialog.dismiss();
			
			break;
			
		// 8 marks the follow number usable and shows deCenterId, which PackageFollowCheckTask assigns
		// before posting; 9 marks it unusable.
		case 8:
			activity.promptView.setTextColor(activity.context.getResources().getColor(R.color.green));
			activity.promptView.setText("关注号可用");
			activity.tablesView.setText(activity.deCenterId);   
			break;
			
		// 9 changes only the prompt, and tablesView keeps whatever it showed before.
		case 9:
			activity.promptView.setTextColor(activity.context.getResources().getColor(R.color.red2));
			activity.promptView.setText("关注号不可用");
			break;
			
	}
	
	}
}
