/*
 * Steps the banner forward: run() advances the shared banner index and signals bannerHandler while
 * holding the bannerPager lock.
 */
package com.sybenia.cn.fragment;

class BannerAutoScroller implements Runnable {
	final TabMainFragment fragment;

	BannerAutoScroller(TabMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		synchronized (fragment.bannerPager) {
			// With 4 images, index 3 wraps to 0; an empty image list makes the modulo throw
			// ArithmeticException.
			fragment.bannerIndex = (fragment.bannerIndex + 1) % fragment.bannerImages.size();
			fragment.bannerHandler.obtainMessage().sendToTarget();
		}
	}
}
