/*
 * Serves GuideActivity's prebuilt page images to the ViewPager, adding each view to the pager when
 * a page is created and removing it when the page is destroyed.
 */
package com.sybenia.cn.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * ViewPager适配器
 * 
 */
public class GuideAdapter extends PagerAdapter {
	final GuideActivity activity;

	public GuideAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(View v, int position, Object arg2) {
		((ViewPager) v).removeView((View) arg2);
	}

	@Override
	public int getCount() {
		return activity.pageImages.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		// The modulo keeps the index in range; since getCount equals the list size, positions 0 to
		// 2 map to themselves.
		ImageView iv = activity.pageImages.get(arg1
				% activity.pageImages.size());
		((ViewPager) arg0).addView(iv);
		return iv;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A page is matched by identity, because instantiateItem returns the view itself as its
		// key.
		return arg0 == arg1;
	}
}
