/*
 * Pins the product WebView to one page: whatever URL a link asks for, it reloads the details page
 * for the activity's current goodsId and reports the load as handled.
 */
package com.sybenia.cn.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsByProductWebViewClient extends WebViewClient {
    final DetailsByProductActivity activity;

    DetailsByProductWebViewClient(DetailsByProductActivity detailsByProductActivity) {
        this.activity = detailsByProductActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl("http://www.shop.example/mall/appurl/toDetails.action?goodsId=" + activity.goodsId);
        return true;
    }
}
