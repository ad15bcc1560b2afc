/*
 * Fetches cloud packages off the main thread and stores the answer and its package list on the
 * activity. It then posts arg1 1 so the handler builds the list. Both fields are set before the
 * message is sent.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class CloudProductLoadTask implements Runnable {

	final CloudProductActivity activity;

	CloudProductLoadTask(CloudProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.packageRes = ApiClient.getCloudPackages();
		activity.packages = activity.packageRes.getCloudPackage();
		Message msg = Message.obtain();
		msg.arg1 = 1;
		activity.handler.sendMessage(msg);
	}
}
