/*
 * Lists the member's saved addresses and lets the member add new ones. onCreate reads the user ID
 * from preferences before building the views. Every onStart shows a loading dialog and starts a
 * fresh load on a plain thread, so the list is fetched again each time the screen becomes visible,
 * for example after coming back from the edit screen. Loading and deleting run through task
 * objects that are handed this activity, and the two Handler fields are built with it too.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Address;
import com.sybenia.cn.vo.AddressRes;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;

public class AddressListActivity extends Activity implements View.OnClickListener {

	String userId = "";

	int page = 1;

	private ImageView backButton;
	private TextView titleView;
	private LinearLayout addAddressLayout;

	ListView listView;

	Res res;
	AddressRes addressRes;
	ArrayList<Address> addresses;
	AddressListAdapter adapter;

	PrefsHelper storage = null;
	public static String spName = "member";
	Handler loadHandler = new AddressListHandler(this);
	Handler deleteHandler = new AddressListDeleteHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		listView = (ListView) findViewById(R.id.lv_address);
		addAddressLayout = (LinearLayout) findViewById(R.id.ll_addaddress);

		backButton.setOnClickListener(this);
		addAddressLayout.setOnClickListener(this);
		titleView.setText("地址管理");

		listView.setOnItemClickListener(new AddressItemClickListener(this));
	}

	/**
	 * The dialog is shown on the calling thread before the worker thread starts.
	 */
	final void loadAddresses() {
		LoadingDialog.show(this, "加载中…");
		new Thread(new AddressLoadTask(this)).start();
	}

	/**
	 * Runs on its own thread. Unlike loadAddresses, it shows no loading dialog here.
	 */
	public void deleteAddress(String id) {
		new Thread(new AddressListDeleteTask(this,id)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_addaddress:
			Intent myIntent = new Intent(this, EditAddressActivity.class);
			Bundle bundle = new Bundle();
			// The edit screen is launched with only TYPE 0 in its extras; no address data goes
			// along.
			bundle.putInt("TYPE", 0);
			myIntent.putExtras(bundle);
			this.startActivity(myIntent);
			break;
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_address_list);
		storage = new PrefsHelper(AddressListActivity.this, spName);
		// If no ID is stored, the empty-string default is used.
		userId = storage.getString("userID", "");
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadAddresses();
	}
}
