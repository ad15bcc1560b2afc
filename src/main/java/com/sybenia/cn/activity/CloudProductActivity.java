/*
 * Shows the cloud package list below a banner as wide as the screen. onCreate registers the
 * activity and stores the WindowManager before initViews runs. initViews sizes the banner, wires
 * the back icon and starts loading: it shows a loading dialog and hands this activity to a
 * background task. The handler field is also built with this activity.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.CloudPackage;
import com.sybenia.cn.vo.CloudPackageRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;

public class CloudProductActivity extends Activity implements View.OnClickListener {

	CloudPackageRes packageRes;
	ArrayList<CloudPackage> packages;

	CloudPackageAdapter adapter;
	/**
	 * Must be set before initViews, which reads it to size the banner.
	 */
	WindowManager windowManager;

	private ImageView backButton;
	private TextView titleView;
	private ImageView banner;
	ListView listView;

	Handler handler = new CloudProductHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		banner = (ImageView) findViewById(R.id.myImageview);

		ViewGroup.LayoutParams params = banner.getLayoutParams();
		params.width = windowManager.getDefaultDisplay().getWidth();
		// The height is 80% of the display width. On a 1080 px display this gives 1080 * 8 / 10 =
		// 864; integer division drops any fraction.
		params.height = (windowManager.getDefaultDisplay().getWidth() * 8 / 10);
		// The changed params are set back on the view so the new size takes effect.
		banner.setLayoutParams(params);

		listView = (ListView) findViewById(R.id.lv_cloud);
		titleView.setText("云套餐");

		backButton.setOnClickListener(this);

		loadPackages();
	}

	private void loadPackages() {
		LoadingDialog.show(this, "加载中…");
		new Thread(new CloudProductLoadTask(this)).start();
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

		windowManager = getWindowManager();

		setContentView(R.layout.activity_cloud_product);

		initViews();
	}
}
