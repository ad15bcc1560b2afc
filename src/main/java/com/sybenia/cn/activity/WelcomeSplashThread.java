/*
 * Waits two seconds off the main thread, then posts an empty message to the welcome screen's
 * handler. If the sleep is interrupted, the exception is dropped and no message is posted.
 */
package com.sybenia.cn.activity;

import android.os.Message;

class WelcomeSplashThread extends Thread {

    final WelcomeActivity activity;

    WelcomeSplashThread(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(2000);
            Message finishMsg = new Message();
            activity.handler.sendMessage(finishMsg);
        } catch (Exception e) {
        }
    }

}
