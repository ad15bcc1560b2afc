/*
 * Shows brands in a pull-to-refresh grid. initViews shows a loading dialog, looks up the views,
 * starts the first background load, and then attaches pull-down and last-item-visible listeners,
 * each built with this activity. setupAdapter binds allBrands to a new BrandAdapter and sets the
 * item click handler. The fields and methods left package-visible can be reached by the
 * same-package helper classes that receive this activity.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.adapter.BrandAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.cn.vo.Brand;
import com.sybenia.cn.vo.BrandRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class BrandsListActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;

	PullToRefreshGridView refreshView;
	private GridView gridView;
	List<Brand> brandList, allBrands;
	BrandRes brandRes;
	private BrandAdapter brandAdapter;

	/**
	 * Starts as true; nothing in this class changes it.
	 */
	boolean firstLoad = true;

	Handler handler = new BrandsListHandler(this);

	private void initViews() {
		LoadingDialog.show(this, "加载中…");
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		refreshView = (PullToRefreshGridView) findViewById(R.id.gv_brands);
		// The adapter and item clicks go on the inner grid, not on the pull-to-refresh wrapper.
		gridView = refreshView.getRefreshableView();

		backButton.setOnClickListener(this);
		titleView.setText("品牌列表");
		loadBrands();
		refreshView.setOnRefreshListener(new BrandsPullDownListener(this));
		refreshView.setOnLastItemVisibleListener(new BrandsPullUpListener(this));
	}

	final void setupAdapter() {
		// Each call builds a new adapter over allBrands and replaces the one the grid had.
		brandAdapter = new BrandAdapter(this, allBrands);
		gridView.setAdapter(brandAdapter);
		gridView.setOnItemClickListener(new BrandsItemClickListener(this));
	}

	final void loadBrands() {
		// Each call starts a new thread.
		new Thread(new BrandsLoadTask(this)).start();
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
		setContentView(R.layout.activity_brands);
		AppManager.getInstance().addActivity(this);
		initViews();
	}
}
