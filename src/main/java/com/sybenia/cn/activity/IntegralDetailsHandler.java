/*
 * Sets the points details total label from a message: arg1 1 shows the activity's amount, arg1 2
 * shows zero, and any other value leaves the label unchanged.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

class IntegralDetailsHandler extends Handler {
    final IntegarlDetailsActivity activity;

    IntegralDetailsHandler(IntegarlDetailsActivity integarlDetailsActivity) {
        this.activity = integarlDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                activity.totalView.setText("￥：" + activity.amount);
                break;
            case 2:
                activity.totalView.setText("￥：0");
                break;
            default:
                return;
        }
    }
}
