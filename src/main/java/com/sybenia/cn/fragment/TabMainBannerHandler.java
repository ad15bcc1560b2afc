/*
 * On any message, moves the banner pager to bannerIndex wrapped by the image count; for example,
 * bannerIndex 7 with 3 images shows page 1.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

class TabMainBannerHandler extends Handler {
    final TabMainFragment fragment;

    TabMainBannerHandler(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void handleMessage(Message message) {
        this.fragment.bannerPager.setCurrentItem(this.fragment.bannerIndex % this.fragment.bannerImages.size());
    }
}
