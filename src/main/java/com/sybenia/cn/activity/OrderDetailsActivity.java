/*
 * Shows one order's details and offers the delete, cancel and pay actions its status allows.
 * initViews reads the order id, binds the views and calls loadDetails; showDetails then fills the
 * views from orderDetails, so that field must be set before it runs. Each action shows a
 * LoadingDialog and starts a worker thread that runs a task object built with this activity. The
 * Handler fields are built the same way. WeChat payment sends a signed PayReq through wxApi, and a
 * broadcast receiver for the WeChat pay action lives from onCreate to onDestroy.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.adapter.OrderContentAdapter;
import com.sybenia.cn.util.NumberRounder;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.OrderDateilsRes;
import com.sybenia.cn.vo.PayResult;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;
import com.itxiaoniao.cn.sybenia.wxapi.WxPayUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情
 *
 */
public class OrderDetailsActivity extends Activity implements View.OnClickListener {

	/**
	 * Registered in onCreate and unregistered in onDestroy. Both calls must stay paired, or the
	 * activity leaks the receiver or the unregister call fails.
	 */
	private PayAgainWxReceiver payReceiver;
	private ImageView backButton;
	private TextView titleView;
	// 订单的ID
	String orderId;
	// 商品列表适配器
	private OrderContentAdapter orderAdapter;
	// 响应
	Res deleteRes, cancelRes;
	// 支付结果
	PayResult payResult;
	// 支付请求
	PayReq payReq;

	private final String defaultCode = "00";
	// 订单详情
	OrderDateilsRes orderDetails;
	// 微信支付
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	// 订单信息
	private TextView stateView, nameView, phoneView, addressView, countView,
			freightView, payTypeView, payTotalView, orderNoView, dateView,
			messageView;

	// 商品列表
	private ListView orderList;
	// 底部按钮
	private Button deleteButton, stateButton;

	/**
	 * Rebuilt from zero in showDetails, so loading the details again gives a fresh count instead
	 * of adding to the old one.
	 */
	private int totalCount = 0;

	/**
	 * 页面载入完成
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_details);
		// 注册微信支付结果广播接收器
		payReq = new PayReq();
		// The app must be registered with the WeChat API before sendWxPay calls sendReq on the
		// same instance.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		payReceiver = new PayAgainWxReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tencent.mm.wxpay.action");
		// Listens only for the "com.tencent.mm.wxpay.action" broadcast.
		registerReceiver(payReceiver, filter);
		// 初始化页面
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy() so the receiver is released while the activity is
		// still valid.
		unregisterReceiver(payReceiver);
		super.onDestroy();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// The dialog is shown before loadDetails starts, because loadDetails shows none itself.
		// The launching intent must carry an "orderID" string extra.
		LoadingDialog.show(this, "加载中…");
		// 获取订单的ID
		orderId = getIntent().getExtras().getString("orderID");
		// 标题栏
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		backButton.setOnClickListener(this);
		titleView.setText("订单详情");
		// 商品列表
		orderList = (ListView) findViewById(R.id.lv_order);
		stateView = (TextView) findViewById(R.id.tv_state);
		nameView = (TextView) findViewById(R.id.tv_name);
		phoneView = (TextView) findViewById(R.id.tv_tel);
		addressView = (TextView) findViewById(R.id.tv_addr);
		countView = (TextView) findViewById(R.id.tv_count);
		freightView = (TextView) findViewById(R.id.tv_freight);
		payTypeView = (TextView) findViewById(R.id.tv_pay_type);
		payTotalView = (TextView) findViewById(R.id.tv_pay_total);
		orderNoView = (TextView) findViewById(R.id.tv_orderNO);
		dateView = (TextView) findViewById(R.id.tv_date);
		messageView = (TextView) findViewById(R.id.tv_message);

		// Both bottom buttons route to onClick, which picks the action from the current order
		// status, not from the button text.
		deleteButton = (Button) findViewById(R.id.bt_delete);
		stateButton = (Button) findViewById(R.id.bt_state);
		deleteButton.setOnClickListener(this);
		stateButton.setOnClickListener(this);
		// 加载订单详情
		loadDetails();
	}

	// 后台任务完成后的回调处理
	@SuppressLint("HandlerLeak")
	Handler deleteHandler = new OrderDeleteResultHandler(this);
	/**
	 * These are instance fields, so each handler is built with this activity when the object is
	 * constructed, before onCreate runs.
	 */
	Handler alipayHandler = new AlipayResultHandler(this);
	Handler payAgainHandler = new PayAgainResultHandler(this);
	Handler loadHandler = new OrderDetailsHandler(this);
	Handler cancelHandler = new OrderCancelResultHandler(this);

	/**
	 * 申请订单支付
	 * 
	 * @param orderId
	 */
	private void requestPay(String orderId) {
		// The pay-info task runs off the UI thread. sendWxPay later reads payResult, which must be
		// set before it is called.
		LoadingDialog.show(this, "支付申请中…");
		new Thread(new OrderPayInfoTask(this, orderId)).start();
	}

	/**
	 * 获取订单详情
	 */
	final void loadDetails() {
		// Can run again after a change to the order. Each run ends in showDetails rebuilding every
		// view from orderDetails.
		new Thread(new OrderReloadTask(this)).start();
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder(String orderId) {
		LoadingDialog.show(this, "正在取消…");
		new Thread(new OrderCancelTask(this, orderId)).start();
	}

	/**
	 * 显示订单详情
	 */
	final void showDetails() {
		// 判断订单状态
		switch (orderDetails.getStatuts()) {
		// Status drives both labels. At 4 (awaiting payment), delete becomes cancel and the state
		// button pays. At 1, the state button cancels. Statuses 0, 2, 3 and 5 hide the state
		// button. Any other value leaves the status text and buttons as they were.
		case 0:
			// 关闭交易
			stateView.setText("关闭交易");
			deleteButton.setText("删除订单");
			stateButton.setVisibility(View.GONE);
			break;
		case 1:
			// 待发货
			stateView.setText("待发货");
			deleteButton.setText("删除订单");
			stateButton.setText("取消订单");
			break;
		case 2:
			// 已发货
			stateView.setText("已发货");
			stateButton.setVisibility(View.GONE);
			break;
		case 3:
			// 已完成
			stateView.setText("已完成");
			stateButton.setVisibility(View.GONE);
			break;
		case 4:
			// 待支付
			stateView.setText("待支付");
			deleteButton.setText("取消订单");
			stateButton.setText("支付订单");
			break;
		case 5:
			// 配货中
			stateView.setText("配货中");
			stateButton.setVisibility(View.GONE);
			break;
		}
		// 个人信息
		nameView.setText("收货人:" + orderDetails.getName());
		phoneView.setText(orderDetails.getPhone());
		addressView.setText(orderDetails.getAddress());
		// 商品列表
		orderAdapter = new OrderContentAdapter(OrderDetailsActivity.this,
				orderDetails.getDetails());
		orderList.setAdapter(orderAdapter);
		// 计算购物总数
		totalCount = 0;
		for (int i = 0; i < orderDetails.getDetails().size(); i++) {
			// Sums the item counts, e.g. lines with counts 2 and 3 give "共5件商品".
			totalCount += orderDetails.getDetails().get(i).getCounts();
		}
		countView.setText("共" + totalCount + "件商品");
		// Freight goes through NumberRounder.roundInt, as do all amounts below, so every price on
		// screen uses the same rounding.
		freightView.setText("￥"
				+ NumberRounder.roundInt(orderDetails.getTotalSendPrice()));
		// 支付方式
		switch (orderDetails.getPayType()) {
		// Pay type 0 shows cash plus shopping points and 1 shows cash only. Types 6, 7 and 8 show
		// payPrice, and add the points only when the rounded points total is nonzero. Example:
		// payPrice P, points 0 and freight F display "￥P(含运费￥F)". Any other pay type leaves both
		// views unchanged.
		case 0:
			payTypeView.setText("现金+购物积分");
			payTotalView
					.setText("￥"
							+ NumberRounder.roundInt(orderDetails
									.getPayCashTotal())
							+ "+"
							+ NumberRounder.roundInt(orderDetails
									.getPayShopingTotal()) + "购物积分(含运费￥"
							+ NumberRounder.roundInt(orderDetails
									.getTotalSendPrice()) + ")");
			break;
		case 1:
			payTypeView.setText("全现金积分");
			payTotalView.setText("￥"
					+ NumberRounder.roundInt(orderDetails.getPayCashTotal())
					+ "(含运费￥"
					+ NumberRounder.roundInt(orderDetails
							.getTotalSendPrice()) + ")");
			break;
		case 6:
			payTypeView.setText("微信支付");
			// The test uses the rounded points value, the same one that would be displayed, not
			// the raw total.
			if (NumberRounder.roundInt(orderDetails.getPayShopingTotal()).floatValue() == 0.0) {
				payTotalView.setText("￥"
						+ NumberRounder.roundInt(orderDetails
								.getPayPrice())
						+ "(含运费￥"
						+ NumberRounder.roundInt(orderDetails
								.getTotalSendPrice()) + ")");
			} else {
				payTotalView
						.setText("￥"
								+ NumberRounder.roundInt(orderDetails
										.getPayPrice())
								+ "+"
								+ NumberRounder.roundInt(orderDetails
										.getPayShopingTotal()) + "购物积分(含运费￥"
								+ NumberRounder.roundInt(orderDetails
										.getTotalSendPrice()) + ")");
			}
			break;
		case 7:
			payTypeView.setText("支付宝支付");
			if (NumberRounder.roundInt(orderDetails.getPayShopingTotal()).floatValue() == 0.0) {
				payTotalView.setText("￥"
						+ NumberRounder.roundInt(orderDetails.getPayPrice())
						+ "(含运费￥"
						+ NumberRounder.roundInt(orderDetails
								.getTotalSendPrice()) + ")");
			} else {
				payTotalView
						.setText("￥"
								+ NumberRounder.roundInt(orderDetails
										.getPayPrice())
								+ "+"
								+ NumberRounder.roundInt(orderDetails
										.getPayShopingTotal()) + "购物积分(含运费￥"
								+ NumberRounder.roundInt(orderDetails
										.getTotalSendPrice()) + ")");
			}
			break;
		case 8:
			payTypeView.setText("银联支付");
			if (NumberRounder.roundInt(orderDetails.getPayShopingTotal()).floatValue() == 0.0) {
				payTotalView.setText("￥"
						+ NumberRounder.roundInt(orderDetails.getPayPrice())
						+ "(含运费￥"
						+ NumberRounder.roundInt(orderDetails
								.getTotalSendPrice()) + ")");
			} else {
				payTotalView
						.setText("￥"
								+ NumberRounder.roundInt(orderDetails
										.getPayPrice())
								+ "+"
								+ NumberRounder.roundInt(orderDetails
										.getPayShopingTotal()) + "购物积分(含运费￥"
								+ NumberRounder.roundInt(orderDetails
										.getTotalSendPrice()) + ")");
			}
			break;
		}
		// 订单号
		orderNoView.setText("订单编号：" + orderDetails.getOrderNumber());
		dateView.setText("下单时间：" + orderDetails.getCreateTime());
		messageView.setText("留       言：" + orderDetails.getMessages());
	}

	/**
	 * 取消待支付订单
	 * 
	 * @param orderId
	 */
	private void cancelUnpaidOrder(String orderId) {
		LoadingDialog.show(this, "正在取消…");
		new Thread(new OrderCancelUnpaidTask(this, orderId)).start();
	}

	/**
	 * 对支付参数进行签名并发起微信支付
	 */
	final void sendWxPay() {
		// The prepay id comes from payResult.getTn(), so this runs only after a pay request has
		// filled payResult.
		payReq.appId = "YOUR_WECHAT_APP_ID";
		payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
		payReq.prepayId = payResult.getTn();
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = WxPayUtil.createNonceStr();
		payReq.timeStamp = String.valueOf(WxPayUtil.createTimeStamp());
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();

		// These six lowercase keys are the fields that get signed. Each value must match the one
		// set on payReq, or the signature will not verify.
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		// The signature is computed after every other field is set. Changing a field after this
		// line would leave the signature stale.
		payReq.sign = WxPayUtil.createSign(signParams);
		Log.e("orion", signParams.toString());
		// 发送调用请求
		wxApi.sendReq(payReq);
	}

	/**
	 * 删除订单
	 * 
	 * @param orderId
	 */
	private void deleteOrder(String orderId) {
		LoadingDialog.show(this, "正在删除…");
		new Thread(new OrderDeleteTask(this, orderId)).start();
	}

	/**
	 * 启动支付宝支付
	 */
	final void startAlipay() {
		// The payment task runs on its own thread so it does not block the UI thread.
		AlipayPayTask task = new AlipayPayTask(this);
		Thread workThread = new Thread(task);
		workThread.start();
	}

	/**
	 * 显示支付结果
	 */
	final void showPayResult(String msg) {
		// The dialog can't be cancelled, so it closes only through the confirm button, whose
		// listener receives this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("支付结果");
		builder.setMessage(msg);
		builder.setNegativeButton("确定", new OrderUpdateConfirmListener(this));
		builder.show();
	}

	/**
	 * 处理支付界面返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Expects a "pay_result" string extra and matches it case-insensitively. A value other
		// than success, fail or cancel shows no dialog.
		if (data != null) {
			Bundle bundle = data.getExtras();
			// 判断支付结果
			String str = bundle.getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				showPayResult("支付成功");
			} else if (str.equalsIgnoreCase("fail")) {
				showPayResult("支付失败");
			} else if (str.equalsIgnoreCase("cancel")) {
				showPayResult("取消支付");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Matches the labels from showDetails: at status 4 the button cancels the unpaid order,
		// and at any other status it deletes the order.
		case R.id.bt_delete:
			// 判断订单状态
			if (orderDetails.getStatuts() == 4) {
				// 取消订单
				cancelUnpaidOrder(orderDetails.getId());
			} else {
				// 删除订单
				deleteOrder(orderDetails.getId());
			}
			break;
		// Only statuses 4 (pay) and 1 (cancel) act. Statuses 0, 2, 3 and 5 hide this button in
		// showDetails.
		case R.id.bt_state:
			// 判断订单状态
			if (orderDetails.getStatuts() == 4) {
				// 继续支付
				requestPay(orderDetails.getId());
			} else if (orderDetails.getStatuts() == 1) {
				// 取消订单
				cancelOrder(orderDetails.getId());
			}
			break;
		}
	}
}
