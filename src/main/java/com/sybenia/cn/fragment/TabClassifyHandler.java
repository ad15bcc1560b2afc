/*
 * Finishes the classify screen's first load when TabClassifyLoadRunnable posts arg1 1: it binds
 * the left group list and the right grid from data already stored on the fragment, then closes the
 * loading dialog. Other arg1 values are ignored.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class TabClassifyHandler extends Handler {
    final TabClassifyFragment fragment;

    TabClassifyHandler(TabClassifyFragment tabClassifyFragment) {
        this.fragment = tabClassifyFragment;
    }

    public void handleMessage(Message message) {
        switch (message.arg1) {
            case 1:
                this.fragment.bindLeftList();
                this.fragment.bindRightGrid();
                LoadingDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
