/*
 * Restores the activity's background alpha to 1.0, fully opaque, whenever the popup window this
 * listener is registered on is dismissed.
 */
package com.sybenia.cn.activity;

import android.widget.PopupWindow;

class DetailsByProductDismissListener implements PopupWindow.OnDismissListener {
    final DetailsByProductActivity activity;

    DetailsByProductDismissListener(DetailsByProductActivity detailsByProductActivity) {
        this.activity = detailsByProductActivity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1.0F);
    }
}
