/*
 * Requests brands with a count of 5 into brandRes, then posts arg1 3 to dataHandler, which starts
 * the product load and builds the brand grid.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class TabMainBrandsRunnable implements Runnable {
    final TabMainFragment fragment;

    TabMainBrandsRunnable(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void run() {
        this.fragment.brandRes = ApiClient.getBrands(5);
        Message msg = Message.obtain();
        msg.arg1 = 3;
        this.fragment.dataHandler.sendMessage(msg);
    }
}
