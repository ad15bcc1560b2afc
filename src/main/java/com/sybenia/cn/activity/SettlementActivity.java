/*
 * Runs the checkout screen for the cart rows whose spec ids arrive in the "ids" intent extra.
 * onCreate opens the local database, binds the views, reads those rows from the product table to
 * total cash, points and postage, and starts a background address task. Clicks pick an address, a
 * remark and a pay mode stored in payWay. The settle button validates these and then either asks
 * for a password or calls submitOrder, which builds the order JSON and hands it to a PaymentTask
 * thread. onActivityResult takes back the chosen address and some pay results, and
 * deleteCartItemsAndOpenOrders removes the settled rows and opens the order list.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.util.NumberRounder;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.DefaultAddr;
import com.sybenia.cn.vo.PayResult;
import com.sybenia.cn.vo.ShopCartRes;
import com.itxiaoniao.cn.sybenia.R;
import com.itxiaoniao.cn.sybenia.wxapi.WxInstallChecker;
import com.itxiaoniao.cn.sybenia.wxapi.WxPayUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品结算界面
 */
public class SettlementActivity extends Activity implements View.OnClickListener {

	/**
	 * Passed in onCreate as the PrefsHelper name, so the userID read there comes from this store.
	 */
	public static String userType = "member";
	/**
	 * Read from prefs in onCreate with an empty default; the settle button treats empty or null as
	 * not logged in.
	 */
	String userId;
	/**
	 * Set from the address picker result; an empty or null value blocks the settle button.
	 */
	String addrId;
	DefaultAddr defaultAddr;

	// 数据源
	ArrayList<String> productIds = null;
	private List<ShopCartRes> cartItems = null;
	// 用户支付信息
	private TextView sendPriceView;
	TextView balanceView;
	String receiverName;
	String phoneNumber;
	String address = "";
	String message = "";
	/**
	 * 100 means no pay mode chosen yet; the settle button refuses to go on until a pay option
	 * click replaces it.
	 */
	int payWay = 100;
	/**
	 * Kept between password dialog openings so a reopened dialog shows what was typed before; sent
	 * as-is in the order JSON.
	 */
	String password = "";
	private TextView totalPriceView;	//需要支付的总价
	private float totalPrice = 0f;	//总价
	private float totalSpecPrice = 0f;	//商品规格总价
	private float totalIntegral = 0f;	//规格积分的总价
	private float totalSendPrice = 0f;	//邮寄费用
	float cashIntegral = 0.0f;
	/**
	 * Compared with totalIntegral in updateTotalPrice to split the points part between points and
	 * cash.
	 */
	float availableIntegral = 0.0f;	//抵现积分
	private float payableTotal = 0.0f;	//需要支付的总价
	private float usedIntegral = 0.0f;	//使用的积分

	private ImageView backButton;	//返回按钮
	private TextView titleView;

	private final String defaultStatus = "00";
	private ListView productListView;
	private RelativeLayout addressLayout;
	TextView nameView, telView, addressView;	//收货人信息
	TextView chooseAddrView;
	private RelativeLayout messageLayout;
	TextView messageView;	//给卖家留言
	private LinearLayout payLayout1, payLayout2, payLayout3, payLayout4, payLayout5;
	private ImageView payCheck1, payCheck2, payCheck3, payCheck4, payCheck5;
	private Button settleButton;	//确认支付按钮
	private SettlementProductAdapter cartAdapter;
	
	//数据库操作
	private DbHelper dbHelper;
	SQLiteDatabase db;

	// 微信支付
	PayReq payReq;
	/**
	 * Built at field initialization with this activity as context; registerApp in onCreate must
	 * run before sendWxPayRequest uses it.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	PayResult payResult;
	PrefsHelper prefs = null;

	// 动态广播接收微信的支付结果
	private SettlementPayReceiver payReceiver;
	
	/**
	 * Receives a message with arg1 = 2 from onActivityResult once a new address has been stored in
	 * the fields.
	 */
	Handler addressHandler = new SettlementHandler(this);	//处理收货地址信息
	Handler orderHandler = new PayResultHandler(this);
	Handler alipayHandler = new AlipaySettlementResultHandler(this);

	/**
	 * initViews
	 */
	private void initViews() {
		// Must be present in the launching intent; loadCartItems and deleteCartItemsAndOpenOrders
		// iterate it without a null check.
		productIds = getIntent().getStringArrayListExtra("ids");
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView)findViewById(R.id.txtTitle);
		titleView.setText("商品结算");
		backButton.setOnClickListener(this);
		productListView = (ListView) findViewById(R.id.lv_product);
		sendPriceView=(TextView) findViewById(R.id.txtSendPrice);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		// 收货人信息
		addressLayout = (RelativeLayout) findViewById(R.id.layout_address);
		nameView = (TextView) findViewById(R.id.tv_name);
		telView = (TextView) findViewById(R.id.tv_tel);
		addressView = (TextView) findViewById(R.id.tv_address);
		chooseAddrView = (TextView) findViewById(R.id.tv_chooseAddr);
		// 给卖家留言
		messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
		messageView = (TextView) findViewById(R.id.txtMessage);
		// 支付方式
		payLayout1 = (LinearLayout) findViewById(R.id.layout_pay1);
		payLayout2 = (LinearLayout) findViewById(R.id.layout_pay2);
		payLayout3 = (LinearLayout) findViewById(R.id.layout_pay3);
		payLayout4 = (LinearLayout) findViewById(R.id.layout_pay4);
		payLayout5 = (LinearLayout) findViewById(R.id.layout_pay5);
		payCheck1 = (ImageView) findViewById(R.id.imageView1);
		payCheck2 = (ImageView) findViewById(R.id.imageView2);
		payCheck3 = (ImageView) findViewById(R.id.imageView3);
		payCheck4 = (ImageView) findViewById(R.id.imageView4);
		payCheck5 = (ImageView) findViewById(R.id.imageView5);
		
		// 计算合计的价格
		totalPriceView = (TextView) findViewById(R.id.tv_allPrice);
		//确认支付
		settleButton = (Button) findViewById(R.id.bt_settlement);
		//设置监听器
		addressLayout.setOnClickListener(this);
		payLayout1.setOnClickListener(this);
		payLayout2.setOnClickListener(this);
		payLayout3.setOnClickListener(this);
		payLayout4.setOnClickListener(this);
		payLayout5.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		settleButton.setOnClickListener(this);
		
	}

	/**
	 * 展示支付结果的Dialog
	 * 
	 * @param dialogTitle
	 */
	final void showPayResult(String dialogTitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("支付结果");
		builder.setMessage(dialogTitle);
		// The dialog cannot be cancelled, so its single button, handled by ClearCartClickListener,
		// is the only way out.
		builder.setNegativeButton("确定", new ClearCartClickListener(this));
		builder.show();
	}

	/**
	 * 初始化数据库操作类
	 */
	private void initDatabase() {
		// 实例化数据库操作类
		dbHelper = new DbHelper(SettlementActivity.this);
		// 获得数据库DB
		db = dbHelper.getWritableDatabase();
	}
	
	/**
	 * Fills cartItems from the product table, one entry per matching row for each id in
	 * productIds, then sums price, points and postage, each times count. Ids with no row add
	 * nothing, and an id with several rows adds each. The totals are added to, not reset, so this
	 * should run once per activity. Example: one row with price 20, points 5, postage 3 and count
	 * 2 gives totalSpecPrice 40, totalIntegral 10, totalSendPrice 6 and totalPrice 56 before
	 * rounding.
	 */
	private void loadCartItems() {
		// 从本地数据库读取商品数据
		cartItems = new ArrayList<ShopCartRes>();
		Cursor cursor = null;
		// 遍历待结算的规格Id
		for (int i = 0; i < productIds.size(); i++) {
			// 从本地数据库中根据规格Id查询出该数据
			cursor = db.rawQuery("SELECT * FROM product WHERE spec_id=?", new String[] { productIds.get(i) });
			/*
			 * 从本地数据库中取出数据放到cartItems中，便于后期使用
			 */
			ShopCartRes sc = new ShopCartRes();
			while (cursor.moveToNext()) {
				sc.imgPath = cursor.getString(cursor.getColumnIndex("img_path"));
				sc.productName = cursor.getString(cursor.getColumnIndex("product_name"));
				sc.productID = cursor.getString(cursor.getColumnIndex("product_id"));
				sc.sendPrice = cursor.getFloat(cursor.getColumnIndex("send_cost"));
				sc.total = cursor.getFloat(cursor.getColumnIndex("total"));
				sc.specID = cursor.getString(cursor.getColumnIndex("spec_id"));
				sc.specName = cursor.getString(cursor.getColumnIndex("spec_name"));
				sc.specPrice = cursor.getFloat(cursor.getColumnIndex("spec_price"));
				sc.integral = cursor.getFloat(cursor.getColumnIndex("spec_integral"));
				sc.count = cursor.getInt(cursor.getColumnIndex("count"));
				sc.payType = cursor.getInt(cursor.getColumnIndex("type"));
				ShopCartRes mproduct = new ShopCartRes("", "", sc.sendPrice, sc.total, sc.productID, sc.productName,
						sc.imgPath, sc.specID, sc.specName, sc.specPrice, sc.integral, sc.count, sc.payType);
				cartItems.add(mproduct);
			}
			// Closed once per id, since each iteration opens a new cursor.
			cursor.close();
		}
		/* 若有数据，进行计算并展示 */
		for (int i = 0; i < cartItems.size(); i++) {
			// 计算商品规格的总价(非积分)
			totalSpecPrice = totalSpecPrice + cartItems.get(i).getSpecPrice() * cartItems.get(i).getCount();
			// 计算规格积分的总价
			totalIntegral = totalIntegral + cartItems.get(i).getIntegral() * cartItems.get(i).getCount();
			// 计算邮寄费用的总价(非积分)
			totalSendPrice = totalSendPrice + cartItems.get(i).getSendPrice() * cartItems.get(i).getCount();
		}

		// 计算的结果即为待支付的价格
		totalPrice = NumberRounder.roundScaled(totalSpecPrice + totalIntegral + totalSendPrice);
		sendPriceView.setText("￥" + NumberRounder.roundScaled(totalSendPrice));
		// Shows the combined total first, then cash (price plus postage) and points apart, e.g. 56
		// / 46 + 10 points for the example above.
		totalPriceView.setText("合计：￥" + totalPrice + "/￥" + NumberRounder.roundScaled(totalSpecPrice + totalSendPrice) + "+"
				+ NumberRounder.roundScaled(totalIntegral) + "积分");

		cartAdapter = new SettlementProductAdapter(this, this, cartItems);
		productListView.setAdapter(cartAdapter);
	}

	/**
	 * Covers as much of the points total as availableIntegral allows and moves any shortfall to
	 * cash. Example: price 50, postage 10, points 30, available 20 gives usedIntegral 20 and
	 * payableTotal 50 + 10 + 10 = 70. With 30 or more available, usedIntegral is 30 and
	 * payableTotal is 60.
	 */
	private void updateTotalPrice(){
		// 积分不足以抵现时，差额计入现金
		if (availableIntegral < totalIntegral) {
			usedIntegral = availableIntegral;
			payableTotal = NumberRounder
					.roundScaled(totalSpecPrice + totalSendPrice + (totalIntegral - availableIntegral));
		} else if (availableIntegral >= totalIntegral) {
			// 积分使用足够抵现
			usedIntegral = totalIntegral;
			payableTotal = NumberRounder.roundScaled(totalSpecPrice + totalSendPrice);
		}
		totalPriceView.setText("合计：￥" + payableTotal + "+" + NumberRounder.roundScaled(usedIntegral) + "积分");
	}
	
	private void runAddressTask() {
		// Address loading runs off the UI thread; SettlementLoadTask gets this activity to report
		// back.
		new Thread(new SettlementLoadTask(SettlementActivity.this)).start();
	}

	/**
	 * Prefills the current remark; saving goes through SettlementRemarkListener and cancel only
	 * dismisses the dialog.
	 */
	private void showMessageDialog() {
		// cancel and confirm button
		View centerView = LayoutInflater.from(SettlementActivity.this).inflate(R.layout.dialog_message_layout, null);
		// 显示用户留言
		final EditText editText = (EditText) centerView.findViewById(R.id.editText);
		editText.setText(message);
		final TextView cancel = (TextView) centerView.findViewById(R.id.textview1);
		final TextView confirm = (TextView) centerView.findViewById(R.id.textview2);
		final Dialog dialog = new Dialog(SettlementActivity.this, R.style.Dialog_FS);
		dialog.show();
		dialog.setContentView(centerView);
		cancel.setOnClickListener(new DismissDialogListener(SettlementActivity.this, dialog));
		confirm.setOnClickListener(new SettlementRemarkListener(SettlementActivity.this, editText, dialog));
	}

	/**
	 * The dialog cannot be closed by touching outside it; PasswordCheckListener takes the typed
	 * text from the EditText on confirm.
	 */
	private void showPasswordDialog() {

		// cancel and confirm button
		final View centerView = LayoutInflater.from(SettlementActivity.this).inflate(R.layout.pwd_dialog, null);
		// 显示用户已输入的密码
		final EditText editText = (EditText) centerView.findViewById(R.id.editText);
		editText.setText(password);
		Button confirm = (Button) centerView.findViewById(R.id.confirm);
		Button cancel = (Button) centerView.findViewById(R.id.cancel);
		final Dialog dialog = new Dialog(SettlementActivity.this, R.style.Dialog_FS);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(centerView);
		confirm.setOnClickListener(new PasswordCheckListener(SettlementActivity.this, editText, dialog));
		cancel.setOnClickListener(new DismissDialogListener(SettlementActivity.this, dialog));

	}

	/**
	 * Shows the loading dialog, then builds {"orderData":[{userId, addrId, message, payWay,
	 * password, gsList:[{gsId, count}, ...]}]} with one gsList entry per cart item and starts a
	 * PaymentTask thread with that string. Returns the JSON text, or the literal "JSONException"
	 * if building it failed, in which case no thread is started.
	 */
	final String submitOrder() {
		String orderData = null;
		LoadingDialog.show(this, "正在提交数据…");
		try {
			JSONObject tempObj = new JSONObject();
			JSONArray goodsArray = new JSONArray();
			for (int i = 0; i < cartItems.size(); i++) {
				// 定义待购物品的记录
				JSONObject goodsObj = new JSONObject();
				goodsObj.put("gsId", cartItems.get(i).getSpecID());
				goodsObj.put("count", cartItems.get(i).getCount());
				goodsArray.put(goodsObj);
			}
			//组装订单数据
			tempObj.put("userId", userId);
			tempObj.put("addrId", addrId);
			tempObj.put("message", message);
			tempObj.put("payWay", payWay);
			tempObj.put("password", password);
			tempObj.put("gsList", goodsArray);
			JSONObject mJson = new JSONObject();
			JSONArray mArray = new JSONArray();
			mArray.put(tempObj);
			mJson.put("orderData", mArray);
			orderData = mJson.toString();
			//mJson这个数据对象就是需要发给服务器的对象
			//运行提交订单的线程
			new Thread(new PaymentTask(SettlementActivity.this, orderData)).start();
		} catch (JSONException e) {
			e.printStackTrace();
			return "JSONException";
		}
		return orderData;
	}

	/**
	 * Needs payResult to be set before the call, since its getTn value becomes the prepay id. The
	 * six sign parameters are added in alphabetical key order and passed to WxPayUtil.createSign.
	 * The nonce and timestamp are made fresh on each call.
	 */
	final void sendWxPayRequest() {
		payReq.appId = "YOUR_WECHAT_APP_ID";
		payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
		payReq.prepayId = payResult.getTn();
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = WxPayUtil.createNonceStr();
		payReq.timeStamp = String.valueOf(WxPayUtil.createTimeStamp());
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
		payReq.sign = WxPayUtil.createSign(signParams);
		Log.e("WxPay", signParams.toString());
		wxApi.sendReq(payReq);
	}

	final void startAlipay() {
		// The Alipay flow runs on its own thread so the UI thread is not blocked.
		AlipaySettlementPayTask payTask = new AlipaySettlementPayTask(this);
		new Thread(payTask).start();
	}

	/**
	 * Removes the settled spec ids from the local cart and closes the database. The order screen
	 * is opened with request code 3, and its return makes onActivityResult finish this activity.
	 */
	final void deleteCartItemsAndOpenOrders() {
		
		// 根据规格Id删除本地购物车记录
		for (int i = 0; i < productIds.size(); i++) {
			db.execSQL("DELETE FROM product WHERE spec_id = ?", new Object[] { productIds.get(i) });
		}
		db.close();
		// 打开订单页面
		Intent orderItem = new Intent(SettlementActivity.this, OrderFragmentActivity.class);
		startActivityForResult(orderItem, 3);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 3 is the order screen; the database may already be closed by
		// deleteCartItemsAndOpenOrders, so it is closed only when still open.
		if (requestCode == 3) {
			if (db.isOpen()) {
				db.close();
				finish();
			} else {
				finish();
			}
		} else if (resultCode == 2) {
			if (data != null) {
				addrId = data.getExtras().getString("addrID");
				receiverName = data.getExtras().getString("name");
				phoneNumber = data.getExtras().getString("phone");
				address = data.getExtras().getString("address");
				Message msg = Message.obtain();
				msg.arg1 = 2;
				addressHandler.sendMessage(msg);
			}
		} else if (payWay == 8) {
			if (resultCode != 3) {
				if (data != null) {
					String payResult = data.getExtras().getString("pay_result");
					// pay status
					if (payResult.equalsIgnoreCase("success")) {
						showPayResult("支付成功");
					} else if (payResult.equalsIgnoreCase("fail")) {
						showPayResult("支付失败");
					} else if (payResult.equalsIgnoreCase("cancel")) {
						showPayResult("取消支付");
					}
				}
			}
		}
	}

	// 处理界面的点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// 后退按键
			finish();
			break;
		case R.id.layout_address:
			// 选择或修改收货地址
			Intent intent = new Intent(this, AddressListActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.rl_message:
			// 给卖家留言
			showMessageDialog();
			break;
		case R.id.layout_pay1:
			// 设置支付方式
			payWay = 0;
			// 添加选择状态的标识
			payCheck1.setBackgroundResource(R.drawable.check_sel);
			payCheck2.setBackgroundResource(R.drawable.check_nor);
			payCheck3.setBackgroundResource(R.drawable.check_nor);
			payCheck4.setBackgroundResource(R.drawable.check_nor);
			payCheck5.setBackgroundResource(R.drawable.check_nor);
			// 更新总价显示
			updateTotalPrice();
			break;
		case R.id.layout_pay2:
			// 设置支付方式
			payWay = 1;
			// 添加选择状态的标识
			payCheck1.setBackgroundResource(R.drawable.check_nor);
			payCheck2.setBackgroundResource(R.drawable.check_sel);
			payCheck3.setBackgroundResource(R.drawable.check_nor);
			payCheck4.setBackgroundResource(R.drawable.check_nor);
			payCheck5.setBackgroundResource(R.drawable.check_nor);
			totalPriceView.setText("合计：￥" + totalPrice);
			break;
		case R.id.layout_pay3:
			// 设置支付方式
			payWay = 8;
			// 添加选择状态的标识
			payCheck1.setBackgroundResource(R.drawable.check_nor);
			payCheck2.setBackgroundResource(R.drawable.check_nor);
			payCheck3.setBackgroundResource(R.drawable.check_sel);
			payCheck4.setBackgroundResource(R.drawable.check_nor);
			payCheck5.setBackgroundResource(R.drawable.check_nor);
			totalPriceView.setText("合计：￥" + totalPrice);
			break;
		case R.id.layout_pay4:
			//检查微信客户端的安装情况
			boolean hasWx = WxInstallChecker.isWxInstalled(this);
			if (hasWx) {
				payWay = 6;	//微信支付
				//添加选择状态的标识
				payCheck1.setBackgroundResource(R.drawable.check_nor);
				payCheck2.setBackgroundResource(R.drawable.check_nor);
				payCheck3.setBackgroundResource(R.drawable.check_nor);
				payCheck4.setBackgroundResource(R.drawable.check_sel);
				payCheck5.setBackgroundResource(R.drawable.check_nor);
				//更新总价显示
				updateTotalPrice();
				// Replaces the text written by updateTotalPrice just above, so the combined total
				// is what the screen shows.
				totalPriceView.setText("合计：￥" + totalPrice);
				break;
			} else {
				Toast.makeText(this, "系统检测到您没有安装微信客户端", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.layout_pay5:
			Toast.makeText(SettlementActivity.this, "功能开发中…", Toast.LENGTH_SHORT).show();
			break;
		case R.id.bt_settlement:
			// Checks run in order: login, then address, then pay mode, and only the first failing
			// one shows a toast.
			if ("".equals(userId) || userId == null) {
				Toast.makeText(SettlementActivity.this, "请先登录", Toast.LENGTH_SHORT).show();

			} else if ("".equals(addrId) || addrId == null) {
				Toast.makeText(SettlementActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
			} else if (payWay == 100) {
				Toast.makeText(SettlementActivity.this, "请选择付款方式", Toast.LENGTH_SHORT).show();
			} else {
				// Pay modes 0, 1 and 2 go through the password dialog first; every other chosen
				// mode submits the order directly.
				if (payWay == 0 || payWay == 1 || payWay == 2) {
					showPasswordDialog();
				} else {
					submitOrder();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_settlement);
		// Must come before anything reads userId, since the settle button depends on it.
		prefs = new PrefsHelper(SettlementActivity.this, SettlementActivity.userType);
		userId = prefs.getString("userID", "");
		// 微信提交数据类
		payReq = new PayReq();
		// 微信支付客户端API
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// 注册接收微信的支付结果
		payReceiver = new SettlementPayReceiver(this);
		IntentFilter payFilter = new IntentFilter();
		payFilter.addAction("com.tencent.mm.wxpay.action");
		// Registered here and unregistered in onDestroy; SettlementPayReceiver gets the activity
		// to act on WeChat pay broadcasts.
		registerReceiver(payReceiver, payFilter);
		// 初始化数据库
		initDatabase();
		// 初始化界面相关
		initViews();
		// 获取待结算的集合
		loadCartItems();
		runAddressTask();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(payReceiver);
		super.onDestroy();
	}

}
