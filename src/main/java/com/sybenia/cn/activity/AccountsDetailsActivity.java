/*
 * Shows a web page inside the app for the signed-in member. The launching Intent supplies the page
 * title and a base URL, and the stored user ID is appended to that URL. Back presses step through
 * the WebView history first, and the screen closes only once there is nothing left to go back to.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.itxiaoniao.cn.sybenia.R;

public class AccountsDetailsActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Preferences store named by spName; initViews reads it once to get the user ID.
	 */
	PrefsHelper storage = null;
	public static String spName = "member";
	String userId;
	private ImageView backButton;
	private TextView titleView;

	WebView webView;
	String url = "";
	String title = "";

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		storage = new PrefsHelper(this, spName);
		userId = storage.getString("userID", "");

		// The ID is appended as is. For example, a url extra ending in id= plus a stored 42 gives
		// ...id=42. With no stored ID the default empty string is appended, so the URL stays
		// unchanged.
		url = getIntent().getStringExtra("url") + userId;
		title = getIntent().getStringExtra("title");
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		webView = (WebView) findViewById(R.id.myWebView);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new AccountsWebViewClient(this));

		titleView.setText(title);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_vip_structure);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Back moves to the previous page instead of reaching
		// the Activity default.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}
}
