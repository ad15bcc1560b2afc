/*
 * Leaves the guide when its enter button is tapped: opens MainActivity, then finishes the guide so
 * back does not return to it.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
