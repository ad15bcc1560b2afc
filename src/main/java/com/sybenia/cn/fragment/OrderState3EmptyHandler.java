/*
 * A Handler bound to an OrderState3Fragment whose switch has only a default branch, so it takes no
 * action for any arg1 value it receives.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

class OrderState3EmptyHandler extends Handler {
    final OrderState3Fragment fragment;

    OrderState3EmptyHandler(OrderState3Fragment orderState3Fragment) {
        this.fragment = orderState3Fragment;
    }

    public void handleMessage(Message message) {
        switch (message.arg1) {
            default:
        }
    }
}
