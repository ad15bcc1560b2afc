/*
 * Closes the about screen: a click on whichever view this listener is attached to finishes the
 * owning AboutOurActivity.
 */
package com.sybenia.cn.activity;

import android.view.View;

class AboutOurClickListener implements View.OnClickListener {
    final AboutOurActivity activity;

    AboutOurClickListener(AboutOurActivity aboutOurActivity) {
        this.activity = aboutOurActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
