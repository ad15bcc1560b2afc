/*
 * Loads the data for activity.packageId through ApiClient.getCloudPackageInfo on a worker thread
 * into activity.packageRes, then posts arg1=1 to loadHandler to trigger the screen fill.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class PackageLoadTask implements Runnable {

	private final PackageDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该方法的调用者，即宿主
	 */
	PackageLoadTask(PackageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
			activity.packageRes = ApiClient.getCloudPackageInfo(activity.packageId);
			Message msg = Message.obtain();
			msg.arg1 = 1;
			activity.loadHandler.sendMessage(msg);
	}

}
