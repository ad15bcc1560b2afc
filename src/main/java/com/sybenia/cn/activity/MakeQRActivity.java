/*
 * Shows the "我的二维码" screen. The user's userNO is read from the "member" preferences. A file path
 * is built from the app's external files directory, or from the internal one when external storage
 * is not usable, with a timestamped file name. QRCodeGenerateTask is started on a new thread with
 * the activity and that path. The back icon gets a MakeQRCloseListener.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.itxiaoniao.cn.sybenia.R;

import java.io.File;

public class MakeQRActivity extends Activity {
	private ImageView backButton;
	private TextView titleView;
	/**
	 * Package-visible like userNo, which is read in onCreate before initViews starts the
	 * generation thread.
	 */
	ImageView qrView;
	Bitmap logo = null;
	String userNo = "";
	
	public static String prefName = "member";
	PrefsHelper prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_make_qrcode);
		prefs = new PrefsHelper(this, prefName);
		userNo = prefs.getString("userNO", "");
		initViews();
	}

	// 外部存储可用时优先使用应用外部文件目录，否则使用内部文件目录
	private String getSaveDir(Context context) {
		String savePath = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File saveDir = context.getExternalFilesDir(null);
			// getExternalFilesDir can return null even when storage reports mounted, so internal
			// storage is used then too.
			if (saveDir != null) {
				savePath = saveDir.getAbsolutePath();
			} else {
				savePath = context.getFilesDir().getAbsolutePath();
			}
		} else {
			savePath = context.getFilesDir().getAbsolutePath();
		}
		return savePath;
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		titleView.setText("我的二维码");
		qrView = (ImageView) findViewById(R.id.iv_qrcode);
		// Called after qrView is found, so the view exists before the background task starts.
		saveQrCode();
		backButton.setOnClickListener(new MakeQRCloseListener(this));
	}

	private void saveQrCode() {
		// Gives a path like <dir>/qr_<millis>.jpg; the timestamp makes each opening of the screen
		// write a new file name.
		String savePath = getSaveDir(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
		new Thread(new QRCodeGenerateTask(this,savePath)).start();
	}
}
