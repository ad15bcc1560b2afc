/*
 * Provides the form for adding or editing a shipping address: name, phone, address and a default
 * flag. initViews needs the intent to carry an extras bundle. A TYPE of 1 fills the form from
 * extras; a missing TYPE reads as 0 and leaves the form empty. The default icon toggles isDefault
 * between 0 and 1. Saving checks the three fields in order and marks only the first empty one.
 * When all are filled, it shows a loading dialog and runs EditAddressSaveTask on a new thread with
 * this activity.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

public class EditAddressActivity extends Activity implements View.OnClickListener {

	/**
	 * The handler is built with this activity, so work done off the UI thread can report back to
	 * it.
	 */
	Handler handler = new EditAddressHandler(this);
	PrefsHelper prefs = null;
	public static String prefName = "member";

	private Button saveButton;
	private ImageView backButton;
	private ImageView defaultButton;
	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	private TextView titleView;
	Bundle extras;
	
	String userId;
	int addrType = 0;
	/**
	 * Uses 1 for a default address and 0 otherwise; it starts at 0 and is copied from the "tag"
	 * extra when editing.
	 */
	int isDefault = 0;
	Res res;

	private String name;
	private String phone;
	private String address;
	/**
	 * Stays empty when creating an address and takes the "id" extra when editing.
	 */
	String addressId = "";

	private void initViews() {
		
		// prefs must be created before this runs, and onCreate does that first.
		userId = prefs.getString("userID", "");
		extras = EditAddressActivity.this.getIntent().getExtras();

		backButton = (ImageView) findViewById(R.id.iv_back);

		titleView = (TextView) findViewById(R.id.txtTitle);
		titleView.setText("编辑地址");

		nameInput = (EditText) findViewById(R.id.et_name);// 姓名
		phoneInput = (EditText) findViewById(R.id.et_tel);// 电话
		addressInput = (EditText) findViewById(R.id.et_addr);// 地址
		defaultButton = (ImageView) findViewById(R.id.iv_default);// 默认地址
		saveButton = (Button) findViewById(R.id.btn_save);// 保存

		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		defaultButton.setOnClickListener(this);

		// 如果是修改状态，显示传入的地址
		int editType = extras.getInt("TYPE");

		if (editType == 1) {
			addressId = extras.getString("id");
			name = extras.getString("name");
			phone = extras.getString("phone");
			address = extras.getString("address");
			// Only a value of 1 changes the icon; the layout's own icon shows every other value.
			isDefault = extras.getInt("tag");
			if (isDefault == 1)
				defaultButton.setBackgroundResource(R.drawable.icon_default);

			nameInput.setText(name);
			phoneInput.setText(phone);
			addressInput.setText(address);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_edit_addr);
		
		prefs = new PrefsHelper(this, prefName);

		initViews();
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_default:

			// Each tap flips both the flag and the icon, so the two stay in step.
			if (isDefault == 0) {
				defaultButton.setBackgroundResource(R.drawable.icon_default);
				isDefault = 1;
			} else {
				defaultButton.setBackgroundResource(R.drawable.icon_isdefault);
				isDefault = 0;
			}
			break;
		case R.id.btn_save:
			
			// An else-if chain stops at the first empty field, e.g. an empty name hides any phone
			// error until the name is filled.
			if ("".equals(nameInput.getText().toString())) {
				nameInput.setError(Html
						.fromHtml("<font color=#cc0000>请输入您的姓名！</font>"));
			} else if ("".equals(phoneInput.getText().toString())) {
				phoneInput.setError(Html
						.fromHtml("<font color=#cc0000>请输入您的联系方式！</font>"));
			} else if ("".equals(addressInput.getText().toString())) {
				addressInput.setError(Html
						.fromHtml("<font color=#cc0000>请输入您的收货地址！</font>"));
			} else {

				LoadingDialog.show(this, "正在保存…");
				// The save task runs with this activity, off the UI thread, after the loading
				// dialog is shown.
				new Thread(new EditAddressSaveTask(this)).start();
				
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
