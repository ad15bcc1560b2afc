/*
 * Fetches the banner ads, keeps the response and its list on the fragment, and posts arg1 1 to
 * dataHandler, which builds the banner dots and starts the recommend load.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class TabMainLoadRunnable implements Runnable {
    final TabMainFragment fragment;

    TabMainLoadRunnable(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void run() {
        this.fragment.advertisementRes = ApiClient.getAds();
        this.fragment.advertisements = this.fragment.advertisementRes.getList();
        Message msg = Message.obtain();
        msg.arg1 = 1;
        this.fragment.dataHandler.sendMessage(msg);
    }
}
