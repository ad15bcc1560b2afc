package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CropImageHandler extends Handler {
    final CropImageActivity activity;

    CropImageHandler(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // 2000 shows the progress view. 2001 drops any queued 2000 before hiding it, so a delayed
        // show cannot appear after the hide.
        switch (message.what) {
            case 2000:
                activity.progressView.setVisibility(View.VISIBLE);
                break;
            case 2001:
                activity.handler.removeMessages(2000);
                activity.progressView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
