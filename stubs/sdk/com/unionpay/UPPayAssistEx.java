// Stand-in for UnionPay's UPPayAssistEx: starts PayActivity, whose pay_result is "cancel" unless a test sets payResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
	/** Test hook: the pay_result the payment answers ("success", "fail" or "cancel"). */
	public static volatile String payResult = "cancel";

	public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", tn).putExtra("mode", mode), 10);
	}
}
