/*
 * Pulling the brand grid down marks the next load as a first load and starts it, so the handler
 * rebuilds brandList and the adapter. Pulling up does nothing here.
 */
package com.sybenia.cn.activity;

import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;

class BrandsPullDownListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final BrandsListActivity activity;

    BrandsPullDownListener(BrandsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.firstLoad = true;
        activity.loadBrands();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    }
}
