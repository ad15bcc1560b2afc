/*
 * Moves the package banner pager to activity.currentIndex on every message, whatever its contents.
 * The modulo brings an index at or above the image count back into range.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 类说明: 
 * PackageDetailsActivity中Banner滚动更新Handler
 * 
 */
class PackageBannerHandler extends Handler {

	private final PackageDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            本Handler的宿主
	 */
	PackageBannerHandler(PackageDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.imagePager.setCurrentItem(activity.currentIndex
				% activity.imageViews.size());
	}

}
