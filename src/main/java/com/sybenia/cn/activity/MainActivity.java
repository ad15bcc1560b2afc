/*
 * Hosts the four main tabs and a badge showing the number of items in the shopping cart. A
 * RadioGroup listener switches a FragmentTabHost whose tab tags are the indexes 0 to 3. The badge
 * count is the SUM of the count column in the local product table. A receiver for
 * "com.sybenia.cn.cart" is registered, and the static refreshHandler gets a message with arg1 = 2
 * when the count is non-zero. When the activity is started with FLAG_ACTIVITY_BROUGHT_TO_FRONT, it
 * finishes at once and skips all of this setup.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.fragment.TabClassifyFragment;
import com.sybenia.cn.fragment.TabMainFragment;
import com.sybenia.cn.fragment.TabMemberFragment;
import com.sybenia.cn.fragment.TabShoppingCartFragment;
import com.itxiaoniao.cn.sybenia.R;

public class MainActivity extends FragmentActivity {

	public FragmentTabHost tabHost;
	private RadioGroup radioGroup;
	private FragmentManager fragmentManager;
	private CartCountReceiver cartReceiver;
	TextView cartCountView;
	private SQLiteDatabase database;
	private DbHelper dbHelper;
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * hint.
	 */
	private long lastBackTime = 0;
	int cartCount = 0;
	/**
	 * Static, so it is reachable without an instance; each full onCreate replaces it with a
	 * handler bound to the new activity.
	 */
	public static Handler refreshHandler;

	/**
	 * Array order decides the tab index, so the shopping cart fragment is tab "2".
	 */
	private final Class[] fragmentClasses = { TabMainFragment.class, TabClassifyFragment.class, TabShoppingCartFragment.class, TabMemberFragment.class };

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With this flag set, nothing is inflated or registered, so cartReceiver stays null for
		// onDestroy.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			setContentView(R.layout.activity_main);
			fragmentManager = getSupportFragmentManager();
			initTabs();

			// 数据库初始化
			dbHelper = new DbHelper(this);
			// The database stays open for the activity's life and is released through
			// dbHelper.close() in onDestroy.
			database = dbHelper.getWritableDatabase();

			/* 广播接收器 */
			cartReceiver = new CartCountReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.sybenia.cn.cart");
			registerReceiver(cartReceiver, filter);
			// Assigned before refreshCartCount, which may send to it right away.
			refreshHandler = new MainTabBadgeHandler(this);

			refreshCartCount();
		}
	}

	/**
	 * 初始化标签切换组件
	 * 
	 */
	private void initTabs() {
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab, or tabs cannot be attached to the realtabcontent
		// container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		cartCountView = (TextView) findViewById(R.id.txtCount);
		// Hidden until refreshCartCount finds a non-zero total.
		cartCountView.setVisibility(View.GONE);
		int count = fragmentClasses.length;
		for (int i = 0; i < count; i++) {
			// The index serves as both tag and indicator, for example i = 1 gives tag "1" for
			// TabClassifyFragment.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(i + "").setIndicator(i + "");
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
		}
		radioGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
		tabHost.setCurrentTab(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A second back press within 2000 ms finishes every activity. The first press only
			// shows the hint and records the time. Back is consumed; other keys go on to super.
			if ((System.currentTimeMillis() - lastBackTime) > 2000) {
				Toast.makeText(this, "再次点击退出云鸟商城", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				AppManager.getInstance().finishAll();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nothing was set up when onCreate finished at once.
		if (cartReceiver != null) {
			unregisterReceiver(cartReceiver);
			// The helper is closed only in this branch, because it is created together with the
			// receiver.
			dbHelper.close();
		}
	}

	/**
	 * 刷新购物车商品数量
	 */
	private void refreshCartCount() {
		// SUM yields one row; if moveToLast finds none, cartCount keeps its previous value.
		Cursor cursor = database.rawQuery("SELECT SUM(count) AS amout FROM product", null);
		if (cursor.moveToLast()) {
			cartCount = cursor.getInt(cursor.getColumnIndex("amout"));
		}

		cursor.close();

		// Rows with counts 2 and 3 give 5, so the badge is shown and the handler receives arg1 =
		// 2; a total of 0 hides it.
		if (cartCount == 0) {
			cartCountView.setVisibility(View.GONE);
		} else {
			cartCountView.setVisibility(View.VISIBLE);
			Message message = Message.obtain();
			message.arg1 = 2;
			refreshHandler.sendMessage(message);
		}
	}

}
