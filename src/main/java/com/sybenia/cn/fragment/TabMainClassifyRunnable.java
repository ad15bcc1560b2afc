/*
 * Fetches the top-level classifies, keeps the list on the fragment, and preselects the first
 * entry's id and name as the current classify before posting arg1 4, so the first product page
 * loads for it.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class TabMainClassifyRunnable implements Runnable {
    final TabMainFragment fragment;

    TabMainClassifyRunnable(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void run() {
        this.fragment.classifyRes = ApiClient.getFirstClassify();
        this.fragment.classifies = this.fragment.classifyRes.getList();
        // Index 0 needs a non-empty classify list.
        this.fragment.classifyId = this.fragment.classifies.get(0).getId();
        this.fragment.classifyName = this.fragment.classifies.get(0).getName();
        Message msg = Message.obtain();
        msg.arg1 = 4;
        this.fragment.dataHandler.sendMessage(msg);
    }
}
