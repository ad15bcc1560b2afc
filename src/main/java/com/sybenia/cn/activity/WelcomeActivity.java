/*
 * Splash screen that starts WelcomeSplashThread on creation and ignores every key.
 * showDownloadDialog builds a non-cancelable dialog with text and a progress bar, sizes the bar
 * from the given size, shows it, then starts WelcomeDownloadThread with the URL and version. The
 * text and bar views are kept in fields.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.api.VersionFetcher;
import com.itxiaoniao.cn.sybenia.R;

public class WelcomeActivity extends Activity {

    AlertDialog.Builder dialogBuilder;
    SharedPreferences prefs = null;
    SharedPreferences versionPrefs = null;
    TextView nowText;
    TextView sumText;
    ProgressBar progressBar;
    VersionFetcher helper = new VersionFetcher();
    @SuppressLint("HandlerLeak")
    Handler handler = new WelcomeVersionHandler(this);
    int progress = 0;
    Handler progressHandler = new WelcomeProgressHandler(this);
    Handler updateHandler = new WelcomeUpdateHandler(this);

    final void showDownloadDialog(String _url, String _version, String size) {

        View view = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.dialog_download, null);
        nowText = (TextView) view.findViewById(R.id.textNowPlan);
        sumText = (TextView) view.findViewById(R.id.textSumPlan);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarPlan);

        // 设置最大值
        int maxProgress = Integer.parseInt(size) * 1024;
        System.out.println("max kb = " + maxProgress);
        progressBar.setMax(maxProgress);

        // 设置初始值
        nowText.setText("0");
        sumText.setText(""+ maxProgress);

        // 显示
        dialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so the back key cannot close the dialog while downloading.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(view).setIcon(android.R.drawable.stat_sys_download).setMessage("正在下载").show();

        // The download thread starts only after the bar's maximum is set and the dialog is shown.
        new WelcomeDownloadThread(WelcomeActivity.this, _url, _version).start();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AppManager.getInstance().addActivity(this);

        setContentView(R.layout.activity_welcome);
        // 进入 等待线程
        new WelcomeSplashThread(this).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed, so back and all other keys do nothing on this screen.
        return true;
    }

}
