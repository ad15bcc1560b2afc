/*
 * Keeps link navigation inside the VIP page: every url the page requests is loaded into
 * activity.webView by this client.
 */
package com.sybenia.cn.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class VipWebViewClient extends WebViewClient {

    final VIPStructureActivity activity;

    VipWebViewClient(VIPStructureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        // 如果不需要其他对点击链接事件的处理返回true，否则返回false
        return true;
    }
}
