/*
 * Supplies banner pages to the ViewPager straight from the activity's imageViews list. Each page's
 * ImageView is added to the container when the page is created and removed when it is destroyed,
 * and the page count equals the list size.
 */
package com.sybenia.cn.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class BannerPagerAdapter extends PagerAdapter {
	private final PackageDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该适配器的调用者，即宿主
	 */
	BannerPagerAdapter(PackageDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return activity.imageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Since ViewPager positions stay below getCount(), the modulo leaves position unchanged.
		ImageView imageView = activity.imageViews.get(position
				% activity.imageViews.size());
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
