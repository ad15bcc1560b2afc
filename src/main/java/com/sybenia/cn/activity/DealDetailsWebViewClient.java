/*
 * Keeps link navigation inside the deal details screen: each requested URL is loaded into the
 * activity's own WebView, and returning true stops any other handling of it.
 */
package com.sybenia.cn.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DealDetailsWebViewClient extends WebViewClient {
    final DealDetailsActivity activity;

    DealDetailsWebViewClient(DealDetailsActivity dealDetailsActivity) {
        activity = dealDetailsActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
