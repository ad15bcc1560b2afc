/*
 * Shows the user's points transaction records in a WebView, switching between a bought list and a
 * sold list with two tabs. onCreate reads the stored user id from the "member" preferences before
 * initViews, because buildUrl puts that id into every page address. Each tab click stores the new
 * type in tabType, swaps the tab colours and reloads the page for that type.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.itxiaoniao.cn.sybenia.R;

/**
 * 交易明细
 * 
 */
public class DealDetailsActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;

	/**
	 * Stays empty until onCreate reads it; if no user id is stored, the URL carries
	 * "userId=&type=...".
	 */
	String userId = "";

	PrefsHelper prefs = null;

	private TextView buyTab;

	private TextView sellTab;

	public static String prefName = "member";

	/**
	 * Holds the type parameter of the visible tab, either "haveBuy" or "haveSell".
	 */
	String tabType = "";
	WebView webView;

	// 获取URL
	private String buildUrl(String type) {
		// The query is built by plain concatenation, e.g. userId "42" and type "haveSell" give
		// "...?userId=42&type=haveSell".
		return "http://www.store.example/sybenia/appurl/toScoreOrder.action?userId="
				+ userId + "&type=" + type;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {

		// The buy tab is the starting tab, so the first page load uses "haveBuy".
		tabType = "haveBuy";

		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		buyTab = (TextView) findViewById(R.id.tv_deal_buy);
		sellTab = (TextView) findViewById(R.id.tv_deal_sell);
		webView = (WebView) findViewById(R.id.myWebView);
		WebSettings webSettings = webView.getSettings();
		// 支持javascript
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(buildUrl(tabType));

		// The client is given this activity so it can refer back to it while pages load.
		webView.setWebViewClient(new DealDetailsWebViewClient(this));

		backButton.setOnClickListener(this);
		titleView.setText("积分交易流水");
		buyTab.setOnClickListener(this);
		sellTab.setOnClickListener(this);
	}

	private void selectBuyTab() {
		// The selected tab gets a white background and black text, and the other tab is greyed;
		// selectSellTab mirrors this.
		buyTab.setBackgroundColor(getResources().getColor(R.color.whites));
		buyTab.setTextColor(getResources().getColor(R.color.black));
		sellTab.setBackgroundColor(getResources().getColor(R.color.gray1));
		sellTab.setTextColor(getResources().getColor(R.color.black2));
	}

	private void selectSellTab() {
		sellTab.setBackgroundColor(getResources().getColor(R.color.whites));
		sellTab.setTextColor(getResources().getColor(R.color.black));
		buyTab.setBackgroundColor(getResources().getColor(R.color.gray1));
		buyTab.setTextColor(getResources().getColor(R.color.black2));
	}

	/**
	 * Each tab branch keeps the same order: set tabType, restyle the tabs, then reload the page
	 * through buildUrl.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_deal_buy:
			tabType = "haveBuy";
			selectBuyTab();
			webView.loadUrl(buildUrl(tabType));
			break;

		case R.id.tv_deal_sell:
			tabType = "haveSell";
			selectSellTab();
			webView.loadUrl(buildUrl(tabType));
			break;

		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_deal_details);

		prefs = new PrefsHelper(this, prefName);

		// Must run before initViews, which builds the first URL from userId.
		userId = prefs.getString("userID", "");

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen, and the event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
