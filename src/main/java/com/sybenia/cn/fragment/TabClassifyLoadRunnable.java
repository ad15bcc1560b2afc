/*
 * Fetches all classify groups, appends each group's fName to leftNames in list order, takes the
 * first group's sub-list as classifyList, and posts arg1 1 to the fragment's handler, where the
 * views are bound.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

class TabClassifyLoadRunnable implements Runnable {
    final TabClassifyFragment fragment;

    TabClassifyLoadRunnable(TabClassifyFragment tabClassifyFragment) {
        this.fragment = tabClassifyFragment;
    }

    public void run() {
        this.fragment.classifyRes = ApiClient.getAllClassify();
        for (int i = 0; i < this.fragment.classifyRes.getClassifyList().size(); i++) {
            this.fragment.leftNames.add(this.fragment.classifyRes.getClassifyList().get(i).getfName());
        }
        // Index 0 needs at least one group; the first group's items are what the grid shows before
        // any tap.
        this.fragment.classifyList = this.fragment.classifyRes.getClassifyList().get(0).getList();
        Message msg = Message.obtain();
        msg.arg1 = 1;
        this.fragment.handler.sendMessage(msg);
    }
}
