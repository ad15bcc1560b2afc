/*
 * Shows an order confirmation screen for buying points and submits the order in the background.
 * The launching intent supplies the product id, remaining points, unit price and seller, and these
 * are shown once. IntegralPriceWatcher is given the activity and follows edits to the quantity
 * field. Pressing submit requires a stored userID, and otherwise opens LoginActivity. It also
 * requires a positive multiple of 10 before IntegralOrderSubmitTask starts on a new thread. The
 * two handler fields are built with the activity when it is constructed, before onCreate runs.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.vo.MyResult;
import com.itxiaoniao.cn.sybenia.R;

public class IntegarlDetailsActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;

	/**
	 * Name of the preferences file that also holds userID; LoginActivity and MakeQRActivity read
	 * the same "member" file.
	 */
	public static String prefName = "member";

	/**
	 * 产品id
	 */
	String productId;

	/**
	 * 剩余积分
	 */
	private int count;

	/**
	 * 单价,元/分
	 */
	float price = 0;

	private TextView pointsView;
	private TextView sellerView;
	private TextView priceView;
	EditText countEdit;
	TextView totalView;

	float amount = 0;
	/**
	 * 商品供应商
	 */
	private String seller;
	private Button submitButton;

	/**
	 * An empty string means no login; onClick checks this before any order is submitted.
	 */
	String userId;
	PrefsHelper prefs = null;
	MyResult result;

	/**
	 * Both handlers receive the activity and are created as field initializers, so they exist
	 * before onCreate.
	 */
	Handler handler = new IntegralDetailsHandler(this);

	Handler orderHandler = new IntegralOrderResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_integarl_details);
		prefs = new PrefsHelper(this, prefName);
		userId = prefs.getString("userID", "");
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		pointsView = (TextView) findViewById(R.id.tv_points);
		sellerView = (TextView) findViewById(R.id.tv_seller);
		priceView = (TextView) findViewById(R.id.tv_price);
		countEdit = (EditText) findViewById(R.id.et_count);
		totalView = (TextView) findViewById(R.id.tv_total);
		submitButton = (Button) findViewById(R.id.button);

		// getExtras() must not be null, so the starter has to put extras; a missing "count" or
		// "price" reads as 0.
		productId = getIntent().getExtras().getString("ID");
		count = getIntent().getExtras().getInt("count");
		price = getIntent().getExtras().getFloat("price");
		seller = getIntent().getExtras().getString("seller");
		pointsView.setText("剩余：" + count + "积分");
		sellerView.setText(seller);
		// The float is concatenated as is, so a price of 0.5 shows as "0.5元/分".
		priceView.setText(price + "元/分");

		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		titleView.setText("确认订单");

		// The watcher gets the activity, whose price, amount, countEdit and totalView fields are
		// package-visible.
		countEdit.addTextChangedListener(new IntegralPriceWatcher(this));
	}

	/**
	 * 创建并提交订单数据
	 */
	private void submitOrder() {
		// The network work runs off the main thread; the task holds a reference to this activity.
		new Thread(new IntegralOrderSubmitTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any screen returning code 2 triggers a
		// reread of userID and lets a fresh login count without reopening this screen.
		switch (resultCode) {
		case 2:
			userId = prefs.getString("userID", "");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.button:
			// Not logged in: show a hint and open LoginActivity with request code 2.
			if ("".equals(userId)) {
				Toast.makeText(this, "请先登录方可购买", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 2);
			} else {
				if ("".equals(countEdit.getText().toString())) {
					countEdit.setError(Html.fromHtml("<font color=#cc0000>必须输入10的倍数</font>"));
				} else {
					// The text is parsed twice; "30" passes (30 > 0, 30 % 10 == 0), while "25" and
					// "0" get the same error as empty input.
					if (Integer.valueOf(countEdit.getText().toString()) > 0 && Integer.valueOf(countEdit.getText().toString()) % 10 == 0) {
						submitOrder();
					} else {
						countEdit.setError(Html.fromHtml("<font color=#cc0000>必须输入10的倍数</font>"));
					}
				}
			}
		default:
			break;
		}
	}
}
