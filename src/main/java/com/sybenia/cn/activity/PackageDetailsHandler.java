/*
 * Handles arg1=1, the code PackageLoadTask sends after loading package data: it builds the image
 * slider, fills the package info, and closes the loading dialog.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

/**
 * 类说明: 
 * PackageDetailsActivity界面更新Handler
 * 
 */
class PackageDetailsHandler extends Handler {
	private final PackageDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            本Handler的宿主
	 */
	PackageDetailsHandler(PackageDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
			case 1 :
				activity.fillImageSlider();
				activity.fillPackageInfo();
				LoadingDialog.dismiss();
				break;
		}
	}
}
