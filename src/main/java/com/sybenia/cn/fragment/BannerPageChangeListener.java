/*
 * Keeps the banner pager and its dot indicators in step with page changes. Scroll-state callbacks
 * track whether the pager settled, and on idle they jump the pager from the last page to the first
 * or the other way. Page selection updates the fragment's banner index and moves the focused dot.
 */
package com.sybenia.cn.fragment;

import android.support.v4.view.ViewPager;

import com.itxiaoniao.cn.sybenia.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final TabMainFragment fragment;
	/**
	 * Set true when the pager starts settling and reset when a drag begins, so an edge jump
	 * happens only when the pager goes idle after a drag without settling.
	 */
	boolean pageScrolling;
	private int currentPosition;

	BannerPageChangeListener(TabMainFragment fragment) {
		this.fragment = fragment;
		pageScrolling = false;
		currentPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// wrap around at either end of the banner
			if (fragment.bannerPager.getCurrentItem() == fragment.bannerPager.getAdapter().getCount() - 1 && !pageScrolling) {
				fragment.bannerPager.setCurrentItem(0);
			} else if (fragment.bannerPager.getCurrentItem() == 0 && !pageScrolling) {
				fragment.bannerPager.setCurrentItem(fragment.bannerPager.getAdapter().getCount() - 1);
			}
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			pageScrolling = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			pageScrolling = true;
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Dots are indexed by the raw position while bannerIndex takes it modulo the image count,
		// so dotViews needs an entry for every pager position.
		fragment.bannerIndex = position % fragment.bannerImages.size();
		fragment.dotViews.get(currentPosition)
				.setBackgroundResource(R.drawable.dot_normal);
		fragment.dotViews.get(position)
				.setBackgroundResource(R.drawable.dot_focused);
		// Remembered so the next selection can return this dot to its normal drawable.
		currentPosition = position;
	}
}
