package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class BrandsListHandler extends Handler {

    final BrandsListActivity activity;

    BrandsListHandler(BrandsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                // 第一次加载
                activity.setupAdapter();
                activity.refreshView.onRefreshComplete();
                LoadingDialog.dismiss();
                break;
        }
    }
}
