/*
 * Fetches one page of point trades off the main thread and merges it into activity.integrals, then
 * posts arg1 1 for a first load or 2 for a follow-up. A first load starts a new list holding the
 * page's rows. A follow-up appends the rows to the existing list, which must already exist from an
 * earlier first load.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

import java.util.ArrayList;

class CloudTransactionLoadTask implements Runnable {

    final CloudTransactionActivity activity;

    /**
     * The page number is fixed when the task is built.
     */
    private final int page;

    CloudTransactionLoadTask(CloudTransactionActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        activity.integralRes = ApiClient.getScoreTrading(page);
        activity.integralList = activity.integralRes.getList();
        Message msg = Message.obtain();
        // firstLoad is read when run executes, not when the task was built.
        if (activity.firstLoad) {// 第一次加载
            msg.arg1 = 1;
            activity.integrals = new ArrayList<>();
            activity.integrals.addAll(activity.integralList);
        } else if (!activity.firstLoad) {// 加载更多的情况
            msg.arg1 = 2;
            activity.integrals.addAll(activity.integralList);
        }
        activity.handler.sendMessage(msg);
    }
}
