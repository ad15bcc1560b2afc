/*
 * Chains the home screen's loads in order. arg1 matches the runnable that posted it: 1 after ads,
 * 2 after recommends, 3 after brands, 4 after classifies. Each case builds views for that data and
 * calls the next load method; case 4 requests a product page for the preselected classify at
 * pageIndex.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

class TabMainMessageHandler extends Handler {
    final TabMainFragment fragment;

    TabMainMessageHandler(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void handleMessage(Message message) {
        switch (message.arg1) {
            case 1:
                this.fragment.buildBannerDots();
                this.fragment.loadRecommendData();
                return;
            case 2:
                this.fragment.initRecommendGrid();
                this.fragment.loadBrandData();
                return;
            case 3:
                // Here the next load starts before the brand grid is built, the reverse of cases 1
                // and 2.
                this.fragment.loadProductData();
                this.fragment.initBrandGrid();
                return;
            case 4:
                this.fragment.loadProductPage(this.fragment.classifyId, this.fragment.pageIndex);
                return;
            default:
                return;
        }
    }
}
