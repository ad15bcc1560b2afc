/*
 * Advances the banner index by one, wrapping at the end, and asks refreshHandler to move the
 * pager.
 */
package com.sybenia.cn.activity;

/**
 * 类说明: 
 * 定时滚动：图片索引自动+1后通知界面刷新
 */
class BannerAutoScrollTask implements Runnable {

	private final PackageDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            本自动滚动任务的宿主
	 */
	BannerAutoScrollTask(PackageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized (activity.imagePager) {
			// With 3 images, index 2 wraps to (2+1) % 3 = 0.
			activity.currentIndex = (activity.currentIndex + 1)
					% activity.imageViews.size();
			activity.refreshHandler.obtainMessage().sendToTarget();
		}

	}

}
