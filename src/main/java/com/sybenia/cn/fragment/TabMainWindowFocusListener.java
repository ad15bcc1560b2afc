/*
 * Each time the window gains focus, stores bottomLayout's bottom coordinate as the fragment's
 * threshold; losing focus leaves the previous value in place.
 */
package com.sybenia.cn.fragment;

import android.view.ViewTreeObserver;

class TabMainWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    final TabMainFragment fragment;

    TabMainWindowFocusListener(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            this.fragment.threshold = this.fragment.bottomLayout.getBottom();
        }
    }
}
