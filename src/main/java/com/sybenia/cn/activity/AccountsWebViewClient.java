/*
 * Keeps link navigation inside the host activity: each URL passed to shouldOverrideUrlLoading is
 * loaded into activity.webView.
 */
package com.sybenia.cn.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AccountsWebViewClient extends WebViewClient {

	private final AccountsDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该WebViewClient的调用者，即宿主
	 */
	AccountsWebViewClient(AccountsDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		// Returning true tells WebView the load has been handled here.
		return true;
	}

}
