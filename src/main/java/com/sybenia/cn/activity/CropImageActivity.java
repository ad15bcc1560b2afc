/*
 * Shows only a progress bar and creates the CropImageHandler bound to this activity.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 图片裁剪界面（只有CropImageHandler使用的进度视图和Handler）
 */
public class CropImageActivity extends Activity {
	View progressView;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is built before setContentView, so both handler and progressView are set
		// once onCreate returns.
		handler = new CropImageHandler(this);
		progressView = new ProgressBar(this);
		setContentView(progressView);
	}
}
