/*
 * Keeps the activity's banner index and indicator dots in step with the pager. When the pager goes
 * idle after a scroll that did not pass through settling, it jumps from the last page to the first
 * or from the first page to the last. currentPage remembers which dot is highlighted so that dot
 * can be reset when another page is selected.
 */
package com.sybenia.cn.activity;

import android.support.v4.view.ViewPager;

import com.itxiaoniao.cn.sybenia.R;

/**
 * 类说明: 
 * 当直接在imagePager中滑动图片切换时，同步图片底部指示点
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	private final PackageDetailsActivity activity;
	/**
	 * Index of the dot currently shown as focused; it starts at 0.
	 */
	private int currentPage;
	boolean dragging;

	/**构造器
	 * @param activity
	 *            该监听器的宿主
	 */
	BannerPageChangeListener(PackageDetailsActivity activity) {
		this.activity = activity;

		dragging = false;

		currentPage = 0;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		activity.currentIndex = index % activity.imageViews.size();
		activity.dotViews.get(currentPage)
				.setBackgroundResource(R.drawable.dot_normal);
		// dotViews is indexed by the raw page index, so it needs an entry for every pager page.
		activity.dotViews.get(index).setBackgroundResource(R.drawable.dot_focused);
		currentPage = index;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
			// 复位的状态
			case ViewPager.SCROLL_STATE_IDLE :
				if (activity.imagePager.getCurrentItem() == activity.imagePager
						.getAdapter().getCount() - 1 && !dragging) {
					activity.imagePager.setCurrentItem(0);
				} else if (activity.imagePager.getCurrentItem() == 0 && !dragging) {
					activity.imagePager.setCurrentItem(activity.imagePager
							.getAdapter().getCount() - 1);
				}
				break;

			// 开始拖动的状态
			case ViewPager.SCROLL_STATE_DRAGGING :
				dragging = false;
				break;

			// 拖动结束、自动滑向目标页的状态
			case ViewPager.SCROLL_STATE_SETTLING :
				dragging = true;
				break;
		}
	}
}
