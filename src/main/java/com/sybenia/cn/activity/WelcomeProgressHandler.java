/*
 * Advances the welcome screen's progress on the main thread. Each message adds its arg1 to the
 * running total and shows the total as both text and bar value. Example: at 40, a message with
 * arg1 10 shows 50.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeProgressHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeProgressHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        activity.progress += msg.arg1;
        activity.nowText.setText("" + activity.progress);
        activity.progressBar.setProgress(activity.progress);
        super.handleMessage(msg);
    }

}
