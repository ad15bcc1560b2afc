/*
 * Shows a paged grid of Integral entries with pull-to-refresh. onCreate builds the views and then
 * loads page 1. The refresh and last-item-visible listeners are built with this activity. Each
 * load runs on its own thread through a task that receives the activity and the page number, and
 * the handler field is also built with this activity.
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
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.cn.vo.Integral;
import com.sybenia.cn.vo.IntegralRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

public class CloudTransactionActivity extends Activity implements
		View.OnClickListener {
	List<Integral> integrals;
	PullToRefreshGridView refreshView;
	GridView gridView;

	IntegralRes integralRes;
	TransactionAdapter adapter;

	/**
	 * Starts as an empty, non-null list, unlike integrals, which stays null until assigned.
	 */
	List<Integral> integralList = new ArrayList<Integral>();

	/**
	 * The current page starts at 1; within this class it is read only by the first load in
	 * onCreate.
	 */
	int page = 1;
	boolean firstLoad = true;

	Handler handler = new CloudTransactionHandler(this);

	private ImageView backButton;
	private TextView titleView;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		refreshView = (PullToRefreshGridView) findViewById(R.id.gridView);

		backButton.setOnClickListener(this);
		titleView.setText("云+交易");

		refreshView
				.setOnRefreshListener(new CloudTransactionRefreshListener(this));
		refreshView
				.setOnLastItemVisibleListener(new CloudTransactionLoadMoreListener(
						this));
	}

	/**
	 * The parameter shadows the page field, so the page requested is the one passed in, not the
	 * stored value.
	 */
	final void loadIntegrals(final int page) {
		new Thread(new CloudTransactionLoadTask(this, page)).start();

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
		setContentView(R.layout.activity_cloud_transaction);
		initViews();
		loadIntegrals(page);
	}
}
