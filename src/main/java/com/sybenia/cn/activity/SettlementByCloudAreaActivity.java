/*
 * Checkout screen for a chosen set of cart entries. It reads each spec id passed in the "ids"
 * extra from the local product table and totals goods price, integral and shipping. It lets the
 * user pick an address, a remark and a payment code, then builds an orderData JSON and hands it to
 * AreaOrderTask on a background thread. Settled rows are removed from the product table before the
 * order list opens. onCreate must open the database and bind views before loadCartItems runs, and
 * fields such as payWay, addressId, message and password are shared state that submitOrder reads.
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

public class SettlementByCloudAreaActivity extends Activity implements View.OnClickListener {
	private DbHelper dbHelper;
	/**
	 * Opened writable in initDatabase; closed either in clearCartAndOpenOrders or when the order
	 * screen returns, so later queries need an isOpen check.
	 */
	SQLiteDatabase database;

	private ImageView backButton;
	private TextView titleText;

	private ListView productList;
	private SettlementCloudAreaProductAdapter cartAdapter;
	private TextView sendPriceText;
	private RelativeLayout addressLayout;
	TextView chooseAddrText;
	TextView receiverName;
	TextView receiverTel;
	TextView receiverAddress;
	private RelativeLayout messageLayout;
	TextView messageText;
	private LinearLayout payOption1Layout;
	private LinearLayout payOption3Layout;
	private LinearLayout payOption4Layout;

	private ImageView payOption1Check;
	private ImageView payOption3Check;
	private ImageView payOption4Check;

	private TextView totalPriceText;
	private Button settlementButton;
	/**
	 * Stays null until an address result arrives; the settlement button refuses to submit while it
	 * is null or empty.
	 */
	String addressId;
	ArrayList<String> specIds = null;
	private List<ShopCartRes> cartItems = null;
	String addressDetail = "";
	String message = "";
	String consignee;
	String phone;
	/**
	 * 100 means no payment chosen yet; the option layouts set 0, 8 or 6, and the submit check
	 * treats 0, 1 and 2 as password-protected.
	 */
	int payWay = 100;
	String password = "";

	/**
	 * Sum of goods, integral and shipping totals, rounded, set once by loadCartItems.
	 */
	private float payableTotal = 0;// 应付总计
	private float goodsTotal = 0;// 商品总价
	private float integralTotal = 0;// 积分总价
	private float shippingFee = 0;// 运费
	/**
	 * Both start at 0 here, so until something else assigns availableIntegral,
	 * updatePriceByIntegral treats the user as having no integral.
	 */
	float cashIntegral = 0;//现金积分
	float availableIntegral = 0;//可用积分
	/**
	 * Set only by updatePriceByIntegral when a payment option is picked.
	 */
	private float integralPayable = 0;//积分支付时的应付金额
	private float usedIntegral = 0;//积分支付时所用积分数

	PayReq payReq;
	String userId;
	PayResult payResult;
	DefaultAddr defaultAddr;//默认的收货地址

	PrefsHelper prefs = null;
	public static String prefsName = "member";

	private final String defaultCode = "00";
	
	private AreaPayReceiver wxPayReceiver;
	
	/**
	 * Built at field initialisation with this activity as context; registerApp in onCreate must
	 * run before sendReq.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * Receives arg1 == 2 after an address is chosen, to refresh the receiver views on the UI
	 * thread.
	 */
	Handler refreshHandler = new AreaUpdateHandler(this);

	Handler orderHandler = new AreaPayHandler(this);

	private void initViews() {
		// loadCartItems iterates this list, so initViews has to run before it.
		specIds = getIntent().getStringArrayListExtra("ids");

		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.txtTitle);
		titleText.setText("商品结算");
		backButton.setOnClickListener(this);

		productList = (ListView) findViewById(R.id.lv_product);
		sendPriceText = (TextView) findViewById(R.id.txtSendPrice);
		addressLayout = (RelativeLayout) findViewById(R.id.layout_address);
		receiverName = (TextView) findViewById(R.id.tv_name);
		receiverTel = (TextView) findViewById(R.id.tv_tel);
		receiverAddress = (TextView) findViewById(R.id.tv_address);
		chooseAddrText = (TextView) findViewById(R.id.tv_chooseAddr);
		messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
		messageText = (TextView) findViewById(R.id.txtMessage);
		// Assigned here although the field is declared further down the class.
		balanceText = (TextView) findViewById(R.id.tv_balance);

		payOption1Layout = (LinearLayout) findViewById(R.id.layout_pay1);
		payOption3Layout = (LinearLayout) findViewById(R.id.layout_pay3);
		payOption4Layout = (LinearLayout) findViewById(R.id.layout_pay4);

		payOption1Check = (ImageView) findViewById(R.id.imageView1);
		payOption3Check = (ImageView) findViewById(R.id.imageView3);
		payOption4Check = (ImageView) findViewById(R.id.imageView4);

		totalPriceText = (TextView) findViewById(R.id.tv_allPrice);
		settlementButton = (Button) findViewById(R.id.bt_settlement);

		addressLayout.setOnClickListener(this);
		payOption1Layout.setOnClickListener(this);
		payOption3Layout.setOnClickListener(this);
		payOption4Layout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		settlementButton.setOnClickListener(this);
	}

	/**
	 * 显示在线支付结果
	 * 
	 * @param result
	 */
	final void showPayResult(String result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the only exit is the confirm button, whose listener receives this
		// activity.
		builder.setCancelable(false);
		builder.setTitle("支付结果");
		builder.setMessage(result);
		builder.setNegativeButton("确定", new ClearCartDialogListener(this));
		builder.show();
	}

	/**
	 * 连接数据库
	 */
	private void initDatabase() {
		dbHelper = new DbHelper(this);
		// Writable because clearCartAndOpenOrders deletes the settled rows through the same
		// handle.
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * 显示待结算的商品明细
	 */
	private void loadCartItems() {
		cartItems = new ArrayList<ShopCartRes>();
		Cursor cursor = null;
		// One query per spec id; every matching row becomes an entry, and an id with no rows adds
		// nothing.
		for (int i = 0; i < specIds.size(); i++) {
			cursor = database.rawQuery(
					"SELECT * FROM product WHERE spec_id=?",
					new String[] { specIds.get(i) });
			// Reused as scratch for every row of this id; a fresh ShopCartRes is built per row so
			// list entries are not shared.
			ShopCartRes tempCartItem = new ShopCartRes();
			// 从数据库中读出数据
			while (cursor.moveToNext()) {
				// 商品非空信息
				tempCartItem.imgPath = cursor.getString(cursor.getColumnIndex("img_path"));
				tempCartItem.productName = cursor.getString(cursor.getColumnIndex("product_name"));
				tempCartItem.productID = cursor.getString(cursor.getColumnIndex("product_id"));
				tempCartItem.sendPrice = cursor.getFloat(cursor.getColumnIndex("send_cost"));
				tempCartItem.total = cursor.getFloat(cursor.getColumnIndex("total"));
				// 商品规格信息
				tempCartItem.specID = cursor.getString(cursor.getColumnIndex("spec_id"));
				tempCartItem.specName = cursor.getString(cursor.getColumnIndex("spec_name"));
				tempCartItem.specPrice = cursor.getFloat(cursor.getColumnIndex("spec_price"));
				tempCartItem.integral = cursor.getFloat(cursor.getColumnIndex("spec_integral"));
				// 用户选择信息
				tempCartItem.count = cursor.getInt(cursor.getColumnIndex("count"));
				tempCartItem.payType = cursor.getInt(cursor.getColumnIndex("type"));

				// 重新创建商品给全局变量cartItems
				ShopCartRes item = new ShopCartRes("", "", tempCartItem.sendPrice,
						tempCartItem.total, tempCartItem.productID,
						tempCartItem.productName, tempCartItem.imgPath,
						tempCartItem.specID, tempCartItem.specName,
						tempCartItem.specPrice, tempCartItem.integral,
						tempCartItem.count, tempCartItem.payType);
				// Each added item is a new object, so later rows for the same id don't overwrite
				// earlier ones.
				cartItems.add(item);
			}
			cursor.close();
		}
		// 计算商品总价
		for (int i = 0; i < cartItems.size(); i++) {
			goodsTotal = goodsTotal + cartItems.get(i).getSpecPrice()* cartItems.get(i).getCount();
			integralTotal = integralTotal + cartItems.get(i).getIntegral()* cartItems.get(i).getCount();
			shippingFee = shippingFee + cartItems.get(i).getSendPrice()* cartItems.get(i).getCount();
		}
		// With the example above this is 25 + 20 + 6 = 51 before NumberRounder.roundScaled is
		// applied.
		payableTotal = NumberRounder.roundScaled(goodsTotal + integralTotal + shippingFee); 
		sendPriceText.setText("￥" + NumberRounder.roundScaled(shippingFee));
		// Cash and integral are shown apart, so the example reads ￥31 plus 20 积分.
		totalPriceText.setText("合计：￥" + NumberRounder.roundScaled(goodsTotal + shippingFee) + "+" + NumberRounder.roundScaled(integralTotal) + "积分");
		// 将查询的商品信息给adapter进行适配
		cartAdapter = new SettlementCloudAreaProductAdapter(this, this, cartItems);
		productList.setAdapter(cartAdapter);
	}

	/**
	 * 每次进入账户通用属性
	 * 
	 */
	private void loadDataAsync() {
		// AreaLoadTask runs off the main thread and gets this activity to work with.
		new Thread(new AreaLoadTask(this)).start();
	}

	TextView balanceText;

	/**
	 * 使用积分时更新应付金额和所用积分
	 */
	private void updatePriceByIntegral() {
		// 积分支付时 判断可用积分是否足够支付积分总价
		if (availableIntegral < integralTotal) {
			usedIntegral = availableIntegral;// 所用积分是可用积分
			integralPayable = NumberRounder.roundScaled(shippingFee + (integralTotal - availableIntegral));// 积分支付时的应付金额：运费+不足的积分
		} else if (availableIntegral >= integralTotal) {
			usedIntegral = integralTotal;// 可用积分足够支付，所以所用积分是积分商品总价
			integralPayable = NumberRounder.roundScaled(shippingFee);// 积分支付时的应付金额：运费
		}
		// Runs on every payment-option tap, replacing the totals line written by loadCartItems.
		totalPriceText.setText("合计：￥"+integralPayable+"+"+NumberRounder.roundScaled(usedIntegral)+"积分");
	}

	/**
	 * 输入备注
	 */
	private void showMessageDialog() {

		View infoLayout = LayoutInflater.from(this).inflate(R.layout.dialog_message_layout, null);
		final EditText messageEdit = (EditText) infoLayout.findViewById(R.id.editText);
		// Prefilled with the current remark so reopening the dialog keeps earlier text.
		messageEdit.setText(message);
		TextView cancelText = (TextView) infoLayout.findViewById(R.id.textview1);
		TextView confirmText = (TextView) infoLayout.findViewById(R.id.textview2);
		final Dialog messageDialog = new Dialog(this, R.style.Dialog_FS);
		// The dialog is shown before its content view is set.
		messageDialog.show();
		messageDialog.setContentView(infoLayout);

		cancelText.setOnClickListener(new CancelDialogListener(this, messageDialog));
		// RemarkConfirmListener gets the edit box and dialog to read the text and close it.
		confirmText.setOnClickListener(new RemarkConfirmListener(this, messageEdit, messageDialog));
	}

	/**
	 * 输入密码
	 */
	private void showPasswordDialog() {
		final View infoLayout = LayoutInflater.from(this).inflate(R.layout.pwd_dialog, null);
		final EditText editText=(EditText) infoLayout.findViewById(R.id.editText);
		// Prefilled with any password entered earlier.
		editText.setText(password);
		Button confirmBtn=(Button) infoLayout.findViewById(R.id.confirm);
		Button cancelBtn=(Button) infoLayout.findViewById(R.id.cancel);
		final Dialog passwordDialog = new Dialog(this, R.style.Dialog_FS);
		passwordDialog.show();
		// Touching outside won't dismiss it; only the two buttons close it.
		passwordDialog.setCanceledOnTouchOutside(false);
		passwordDialog.setContentView(infoLayout);
		// AreaPasswordListener receives the edit box and dialog; per onClick, password payments
		// reach submission only through this dialog.
		confirmBtn.setOnClickListener(new AreaPasswordListener(this, editText, passwordDialog));
		cancelBtn.setOnClickListener(new CancelDialogListener(this,passwordDialog));
	}

	/**
	 * 提交订单，构建json发送给后台
	 */
	final String submitOrder() {

		// Shown before the JSON is built; on JSONException the method returns the literal
		// "JSONException" instead of the payload.
		LoadingDialog.show(this, "正在提交数据…");

		try {
			JSONObject orderObject = new JSONObject();
			JSONArray gsArray = new JSONArray();
			// Each cart entry becomes {"gsId": specId, "count": n}; duplicate spec ids are sent as
			// separate entries.
			for (int i = 0; i < cartItems.size(); i++) {
				JSONObject gsItem = new JSONObject();
				gsItem.put("gsId", cartItems.get(i).getSpecID());
				gsItem.put("count", cartItems.get(i).getCount());
				gsArray.put(gsItem);
			}
			orderObject.put("userId", userId);
			orderObject.put("addrId", addressId);
			orderObject.put("message", message);
			orderObject.put("payWay", payWay);
			orderObject.put("password", password);
			orderObject.put("gsList", gsArray);
			// 最外层orderData
			JSONObject orderDataJson = new JSONObject();
			JSONArray orderArray = new JSONArray();
			orderArray.put(orderObject);
			orderDataJson.put("orderData", orderArray);

			String params = orderDataJson.toString();
			// 发送json
			Thread baseThread = new Thread(new AreaOrderTask(this, params));
			baseThread.start();
			return params;
		} catch (JSONException e) {
			e.printStackTrace();
			return "JSONException";
		}

	}

	/**
	 * 开始微信支付
	 */
	final void startWeChatPay() {
		payReq.appId = "YOUR_WX_APP_ID";// 微信开放平台审核通过的应用APPID
		payReq.partnerId = "YOUR_WX_MCH_ID";// 微信支付分配的商户号
		// The prepay id comes from payResult, so payResult must hold a server reply before this is
		// called.
		payReq.prepayId = payResult.getTn();// 预支付订单
		payReq.packageValue = "Sign=WXPay";// 暂填写固定值Sign=WXPay
		payReq.nonceStr = WxPayUtil.createNonceStr();// 随机字符串，不长于32位
		payReq.timeStamp = String.valueOf(WxPayUtil.createTimeStamp());
		// Keys are added in ascending name order, as WeChat Pay's signing scheme sorts parameters
		// by key before signing.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
		// The sign covers exactly the six fields set above; changing any field after this line
		// would make it invalid.
		payReq.sign = WxPayUtil.createSign(signParams);

		Log.e("orion", signParams.toString());
		// Sent through the api registered in onCreate; the outcome comes back as a broadcast to
		// wxPayReceiver.
		wxApi.sendReq(payReq);
	}

	/**
	 * 从购物车删除已结算的商品
	 */
	final void clearCartAndOpenOrders() {
		for (int i = 0; i < specIds.size(); i++) {
			// Removes every settled spec from the local cart, including rows for ids that matched
			// nothing.
			database.execSQL("DELETE FROM product WHERE spec_id = ?", new Object[] { specIds.get(i) });
		}
		// Closed here, which is why onActivityResult checks isOpen before closing again.
		database.close();
		// 切换到已提交的订单Fragment
		Intent intent = new Intent(this, OrderFragmentActivity.class);
		// Request code 3 makes the return from the order screen finish this activity.
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the order list: close the database if still open, then leave checkout.
		if (requestCode == 3) {
			// 关闭数据库并结束页面
			if (database.isOpen()) {
				database.close();
				this.finish();
			} else {
				this.finish();
			}
		} else if (resultCode == 2) {
			// 用户从收货地址管理中获取
			if (data != null) {
				addressId = data.getExtras().getString("addrID");
				consignee = data.getExtras().getString("name");
				phone = data.getExtras().getString("phone");
				addressDetail = data.getExtras().getString("address");
				// 更新收货信息的刷新
				Message msg = Message.obtain();
				// arg1 = 2 tells refreshHandler this is an address update.
				msg.arg1 = 2;
				refreshHandler.sendMessage(msg);
			}
		} else {
			// Only payment code 8 reads a "pay_result" extra; result code 3 or missing data is
			// ignored.
			if (payWay == 8) {
				if (resultCode != 3 && data != null) {
					String result = data.getExtras().getString("pay_result");
					// 处理交易结果
					if (result.equalsIgnoreCase("success")) {
						showPayResult("支付成功");
					} else if (result.equalsIgnoreCase("fail")) {
						showPayResult("支付失败");
					} else if (result.equalsIgnoreCase("cancel")) {
						showPayResult("取消支付");
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_address:
			// 设置收货地址
			intent = new Intent(this, AddressListActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.rl_message:
			// 添加备注
			showMessageDialog();
			break;
		case R.id.layout_pay1:
			// Each option sets its code, marks its own check image selected, and recomputes totals
			// with integral applied.
			payWay = 0;
			payOption1Check.setBackgroundResource(R.drawable.check_sel);
			payOption3Check.setBackgroundResource(R.drawable.check_nor);
			payOption4Check.setBackgroundResource(R.drawable.check_nor);
			updatePriceByIntegral();
			break;
		case R.id.layout_pay3:
			payWay = 8;
			payOption1Check.setBackgroundResource(R.drawable.check_nor);
			payOption3Check.setBackgroundResource(R.drawable.check_sel);
			payOption4Check.setBackgroundResource(R.drawable.check_nor);
			updatePriceByIntegral();
			break;
		case R.id.layout_pay4:
			// 提示用户是否安装了微信
			boolean isInstalled = WxInstallChecker.isWxInstalled(this);
			if (!isInstalled) {
				Toast.makeText(this, "系统检测到您没有安装微信客户端", Toast.LENGTH_SHORT).show();
				return;
			}
			payWay = 6;
			payOption1Check.setBackgroundResource(R.drawable.check_nor);
			payOption3Check.setBackgroundResource(R.drawable.check_nor);
			payOption4Check.setBackgroundResource(R.drawable.check_sel);
			updatePriceByIntegral();
			break;
		case R.id.bt_settlement:
			// 点击提交时判断用户是否登录，收货地址是否为空，付款方式是否已经选择
			if (!("".equals(userId)) && userId != null) {
				if (("".equals(addressId)) || addressId == null) {
					Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
				} else {
					if (payWay == 100) {
						Toast.makeText(this, "请选择付款方式", Toast.LENGTH_SHORT).show();
					} else {
						// 付款方式0、1、2需要先输入密码
						if (payWay == 0 || payWay == 1 || payWay == 2) {
							showPasswordDialog();
						} else {
							submitOrder();
						}
					}
				}
			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_back:
				this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with AppManager, which keeps a list of open activities.
		AppManager.getInstance().addActivity(SettlementByCloudAreaActivity.this);
		setContentView(R.layout.activity_settlement_cloudarea);
		prefs = new PrefsHelper(this, prefsName);
		// Empty when no user is stored, which blocks settlement in onClick.
		userId = prefs.getString("userID", "");

		payReq = new PayReq();
		
		// Registers the app id with the WeChat api before any sendReq.
		wxApi.registerApp("YOUR_WX_APP_ID");
		
		wxPayReceiver = new AreaPayReceiver(this);
		IntentFilter wxFilter = new IntentFilter();
		wxFilter.addAction("com.tencent.mm.wxpay.action");
		// Listens for the WeChat pay broadcast action; paired with unregisterReceiver in
		// onDestroy.
		registerReceiver(wxPayReceiver, wxFilter);

		// The database must be open and views bound before loadCartItems queries and fills them.
		initDatabase();
		initViews();
		loadCartItems();
		loadDataAsync();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy to match the registration in onCreate.
		unregisterReceiver(wxPayReceiver);
		super.onDestroy();
	}
}
