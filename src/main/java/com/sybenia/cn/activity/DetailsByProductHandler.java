/*
 * Applies UI updates to DetailsByProductActivity on the handler's thread, choosing the update by
 * the message's arg1 rather than by what.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DetailsByProductHandler extends Handler {
    final DetailsByProductActivity activity;

    DetailsByProductHandler(DetailsByProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.arg1) {
            case 2:
                // Shows the current quantity as plain decimal text.
                activity.countText.setText(String.valueOf(activity.quantity));
                break;
            case 3:
                // The badge is removed when the cart is empty; otherwise it is shown with the count.
                if (activity.cartTotal == 0) {
                    activity.cartCountView.setVisibility(View.GONE);
                } else {
                    activity.cartCountView.setVisibility(View.VISIBLE);
                    activity.cartCountView.setText(String.valueOf(activity.cartTotal));
                }
                break;
            // Any other arg1, including 1, is ignored.
            default:
                return;
        }
    }
}
