/*
 * Runs on the main thread once the load task has filled activity.packages. It builds the package
 * adapter, puts it on the list view and closes the loading dialog. Only arg1 1 is acted on.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class CloudProductHandler extends Handler {

	final CloudProductActivity activity;

	CloudProductHandler(CloudProductActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			// The activity is passed as both the owner and the context.
			activity.adapter = new CloudPackageAdapter(activity, activity,
					activity.packages);
			activity.listView.setAdapter(activity.adapter);
			LoadingDialog.dismiss();
			break;
		}
	}

}
