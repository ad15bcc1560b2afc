/*
 * A Handler bound to an OrderState4Fragment whose switch has only a default branch, so it takes no
 * action for any arg1 value it receives.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

class OrderState4EmptyHandler extends Handler {
    final OrderState4Fragment fragment;

    OrderState4EmptyHandler(OrderState4Fragment orderState4Fragment) {
        this.fragment = orderState4Fragment;
    }

    public void handleMessage(Message message) {
        switch (message.arg1) {
            default:
        }
    }
}
