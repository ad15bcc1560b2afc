package com.sybenia.cn.activity;

import com.sybenia.cn.view.pulltorefresh.library.LoadMoreListener;

class BrandsPullUpListener implements LoadMoreListener {

    final BrandsListActivity activity;

    BrandsPullUpListener(BrandsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
    }
}
