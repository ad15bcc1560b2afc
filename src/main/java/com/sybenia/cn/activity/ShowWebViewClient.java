/*
 * Keeps link navigation inside the activity's WebView. Each requested URL is loaded there, and
 * true is returned so default handling is skipped.
 */
package com.sybenia.cn.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowWebViewClient extends WebViewClient {
	final ShowWebViewActivity activity;
	
	ShowWebViewClient(ShowWebViewActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}
}
