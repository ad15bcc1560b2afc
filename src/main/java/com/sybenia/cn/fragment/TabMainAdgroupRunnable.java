/*
 * Fetches the recommended goods, keeps the response and its ad group list as recommends, and posts
 * arg1 2 to dataHandler, where TabMainMessageHandler builds the recommend grid and starts the
 * brand load.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class TabMainAdgroupRunnable implements Runnable {
    final TabMainFragment fragment;

    TabMainAdgroupRunnable(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void run() {
        this.fragment.recommendRes = ApiClient.getRecommend();
        this.fragment.recommends = this.fragment.recommendRes.getAdgroup();
        Message msg = Message.obtain();
        msg.arg1 = 2;
        this.fragment.dataHandler.sendMessage(msg);
    }
}
