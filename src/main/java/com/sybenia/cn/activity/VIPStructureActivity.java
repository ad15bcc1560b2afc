/*
 * Displays the member structure web page for the signed-in user in a WebView with JavaScript on.
 * The user id is read from the "member" preferences and appended to the page address as the userId
 * parameter, and VipWebViewClient is set to handle navigation. The back icon closes the screen at
 * once, while the back key first walks the page history.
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

/**
 * 会员结构
 */
public class VIPStructureActivity extends Activity implements View.OnClickListener {

    private ImageView ivBack;
    String userId;
    PrefsHelper prefs = null;
    WebView webView;
    String url = "";
    public static String memberType = "member";
    private TextView titleView;

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        prefs = new PrefsHelper(this, memberType);
        // With no stored id the empty default is used, so the page is requested with an empty
        // userId value.
        userId = prefs.getString("userID", "");
        url = "http://www.shop.example/mall/appurl/toStructure.action?userId=" + userId;
        ivBack = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.txtTitle);
        webView = (WebView) findViewById(R.id.myWebView);

        webView.getSettings().setJavaScriptEnabled(true);
        // The page load starts before the client is set on the next line.
        webView.loadUrl(url);
        // 覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使网页用WebView打开
        webView.setWebViewClient(new VipWebViewClient(this));
        titleView.setText("会员结构");
        ivBack.setOnClickListener(this);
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
        // Back returns to the previous page while the WebView has history; only from the first
        // page does it finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        // finish is followed by the default key handling, which is also where every non-back key
        // goes.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                VIPStructureActivity.this.finish();
                break;
        }
    }
}
