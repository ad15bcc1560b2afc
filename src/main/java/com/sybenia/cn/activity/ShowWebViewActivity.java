/*
 * Shows a web page whose address arrives in the "URL" intent extra, with JavaScript enabled and
 * ShowWebViewClient set on the WebView. The back icon closes the screen at once, while the
 * hardware back key first steps back through the page history.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sybenia.cn.AppManager;
import com.itxiaoniao.cn.sybenia.R;

public class ShowWebViewActivity extends Activity implements View.OnClickListener {

    private ImageView ivBack;
    WebView webView;
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        url = getIntent().getStringExtra("URL");

        ivBack = (ImageView) findViewById(R.id.iv_back);
        // The activity is its own click listener; onClick acts only on the back icon's id.
        ivBack.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new ShowWebViewClient(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        AppManager.getInstance().addActivity(this);
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history while there is any; only from the first page does it
        // finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // After finish the key still goes on to the default handling below, as every non-back
            // key does.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
