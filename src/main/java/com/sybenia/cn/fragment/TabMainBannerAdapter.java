/*
 * Feeds the banner pager from the fragment's bannerImages list, adding an image view to the pager
 * when a page is created and removing it when destroyed. Each image view is its own page key,
 * matched by identity in isViewFromObject.
 */
package com.sybenia.cn.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class TabMainBannerAdapter extends PagerAdapter {
    final TabMainFragment fragment;

    TabMainBannerAdapter(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public int getCount() {
        return this.fragment.bannerImages.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(View container, int position) {
        // The modulo wraps position into the list, for example position 5 with 3 images gives
        // image 2; with getCount equal to the list size, position is already within range.
        ImageView view = this.fragment.bannerImages.get(position % this.fragment.bannerImages.size());
        ((ViewPager) container).addView(view);
        // A new click listener is set each time the page is created, carrying the raw position.
        view.setOnClickListener(new AdvertisementClickListener(this, position));
        return view;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
