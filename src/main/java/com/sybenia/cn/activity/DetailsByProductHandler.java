package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

class DetailsByProductHandler extends Handler {
    final DetailsByProductActivity activity;

    DetailsByProductHandler(DetailsByProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The switch is on arg1, not what. 2 refreshes the quantity text and 3 refreshes the cart
        // badge. Any other value, including the 1 sent by the data loader, is ignored.
        switch (message.arg1) {
            case 2:
                activity.countText.setText((new StringBuilder(String.valueOf(activity.quantity))).toString());
                break;
            case 3:
                // The badge is removed when the cart is empty (8 is GONE); otherwise it is shown
                // (0 is VISIBLE) with the count.
                if (activity.cartTotal == 0) {
                    activity.cartCountView.setVisibility(8);
                } else {
                    activity.cartCountView.setVisibility(0);
                    activity.cartCountView.setText((new StringBuilder(String.valueOf(activity.cartTotal))).toString());
                }
                break;
            default:
                return;
        }
    }
}
