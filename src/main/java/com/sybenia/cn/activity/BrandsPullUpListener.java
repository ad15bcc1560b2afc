/*
 * Listens for the last item of the brand grid becoming visible; its callback is empty, so reaching
 * the end loads nothing.
 */
package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class BrandsPullUpListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final BrandsListActivity activity;

    BrandsPullUpListener(BrandsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
    }
}
