/*
 * A Handler bound to an OrderState5Fragment whose switch has only a default branch, so it takes no
 * action for any arg1 value it receives.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

class OrderState5EmptyHandler extends Handler {
    final OrderState5Fragment fragment;

    OrderState5EmptyHandler(OrderState5Fragment orderState5Fragment) {
        this.fragment = orderState5Fragment;
    }

    public void handleMessage(Message message) {
        switch (message.arg1) {
            default:
        }
    }
}
