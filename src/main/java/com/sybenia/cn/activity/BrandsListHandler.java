/*
 * Applies a brand list answer on the main thread according to the load kind in arg1. Kind 1
 * replaces brandList with a fresh copy, installs the adapter, ends the pull-to-refresh and closes
 * the loading dialog. Kind 2 appends the new brands to the existing brandList.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.BrandRes;

import java.util.ArrayList;

class BrandsListHandler extends Handler {

    final BrandsListActivity activity;

    BrandsListHandler(BrandsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj holds the answer; allBrands is the list it brought.
        activity.brandRes = (BrandRes) msg.obj;
        activity.allBrands = activity.brandRes.getBrandsList();
        // Any other arg1 value still stores brandRes and allBrands but changes nothing on screen.
        switch (msg.arg1) {
            case 1:
                // 第一次加载
                activity.brandList = new ArrayList<>();
                activity.brandList.addAll(activity.allBrands);
                activity.setupAdapter();
                activity.refreshView.onRefreshComplete();
                LoadingDialog.dismiss();
                break;
            case 2:
                // 加载更多的情况
                activity.brandList.addAll(activity.allBrands);
                break;
        }
    }
}
