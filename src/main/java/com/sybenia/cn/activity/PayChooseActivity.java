/*
 * Lets the user choose a payment method for an order and start payment. initViews shows the order
 * number, package ID, count and actual price taken from the intent extras. onClick updates
 * payMethod and the check icons, and the pay button runs PayChooseTask on a new thread, whose
 * results can come back through handler. sendWxPayRequest turns payResult into a signed WeChat
 * PayReq. Outcomes arrive either as an activity result, read only while payMethod is 7, or as a
 * broadcast caught by PayResultReceiver, which is registered in onCreate and unregistered in
 * onDestroy. showPayResult shows each outcome in a dialog.
 */
package com.sybenia.cn.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.vo.PayResult;
import com.itxiaoniao.cn.sybenia.R;
import com.itxiaoniao.cn.sybenia.wxapi.WxInstallChecker;
import com.itxiaoniao.cn.sybenia.wxapi.WxPayUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayChooseActivity extends Activity implements View.OnClickListener {
	public static String userType = "member";
	static String defaultCode = "00";

	/**
	 * Created once in onCreate and reused. sendWxPayRequest overwrites every field it sends each
	 * time it runs.
	 */
	PayReq payRequest;
	private ImageView backIcon;
	private TextView titleView;
	private TextView orderView;
	private TextView countView;
	private TextView totalView;
	private Button payButton;
	private RelativeLayout wechatPayLayout;
	private RelativeLayout alipayLayout;
	private RelativeLayout unionPayLayout;
	private ImageView wechatCheck;
	private ImageView alipayCheck;
	private ImageView unionPayCheck;
	private String orderNo;
	String packageId;
	/**
	 * Must be set before sendWxPayRequest runs, because its tn becomes the prepay id.
	 */
	PayResult payResult;
	private PayResultReceiver resultReceiver;
	private int productCount = 0;
	private float actualPrice = 0;
	PrefsHelper sessionStore = null;
	/**
	 * Starts at 7, the value the rl_pay3 option sets, so that option is active until the user
	 * picks rl_pay1, which sets 8.
	 */
	int payMethod = 7;
	/**
	 * Built at field initialisation with this activity as context, and registered with the app id
	 * in onCreate before any request can be sent.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null); // 初始化微信API接口

	Handler handler = new PayChooseHandler(this);

	/**
	 * The dialog ignores back and outside taps, so its button, handled by PayChooseClickListener,
	 * is the only way to close it.
	 */
	final void showPayResult(String result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("支付结果");
		builder.setMessage(result);
		builder.setNegativeButton("确定", new PayChooseClickListener(this));
		builder.show();
	}

	private void initViews() {
		// The extras must be present and carry "orderNO", "ID", "count" and "actualPrice". Missing
		// numeric extras read as 0.
		orderNo = getIntent().getExtras().getString("orderNO");
		packageId = getIntent().getExtras().getString("ID");
		productCount = getIntent().getExtras().getInt("count");
		actualPrice = getIntent().getExtras().getFloat("actualPrice");

		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		orderView = (TextView) findViewById(R.id.tv_order);
		countView = (TextView) findViewById(R.id.tv_count);
		totalView = (TextView) findViewById(R.id.tv_total);
		payButton = (Button) findViewById(R.id.bt_pay);
		wechatPayLayout = (RelativeLayout) findViewById(R.id.rl_pay1);
		alipayLayout = (RelativeLayout) findViewById(R.id.rl_pay2);
		unionPayLayout = (RelativeLayout) findViewById(R.id.rl_pay3);
		wechatCheck = (ImageView) findViewById(R.id.iv_pay1);
		alipayCheck = (ImageView) findViewById(R.id.iv_pay2);
		unionPayCheck = (ImageView) findViewById(R.id.iv_pay3);

		titleView.setText("订单支付");
		orderView.setText("订单编号：" + orderNo);
		// Numbers are joined to "" to get text, because setText(int) would treat the value as a
		// resource id.
		countView.setText(productCount + "");
		totalView.setText(actualPrice + "");

		backIcon.setOnClickListener(this);
		wechatPayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		unionPayLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	private void requestPrepay() {
		new Thread(new PayChooseTask(this)).start();
	}

	/**
	 * Both payRequest, from onCreate, and payResult must be set before this call.
	 */
	final void sendWxPayRequest() {
		// 生成appid、partnerid、prepayid、noncestr、timestamp、package字段，注意package的值为固定的Sign=WXPay
		payRequest.appId = "YOUR_WX_APP_ID";
		payRequest.partnerId = "YOUR_WX_PARTNER_ID";
		payRequest.prepayId = payResult.getTn();
		payRequest.packageValue = "Sign=WXPay";
		payRequest.nonceStr = WxPayUtil.createNonceStr();
		payRequest.timeStamp = String.valueOf(WxPayUtil.createTimeStamp());

		// 将请求参数转换成键值对列表
		List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
		// The keys are added in ascending order: appid, noncestr, package, partnerid, prepayid,
		// timestamp. The sign covers exactly these six pairs, so changing any of those fields
		// afterwards leaves the sign not matching.
		packageParams.add(new BasicNameValuePair("appid", payRequest.appId));
		packageParams.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
		packageParams.add(new BasicNameValuePair("package", payRequest.packageValue));
		packageParams.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
		packageParams.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
		packageParams.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));

		// 对参数签名
		payRequest.sign = WxPayUtil.createSign(packageParams);

		// Logs the parameter list at error level under the tag "orion".
		Log.e("orion", packageParams.toString());

		wxApi.sendReq(payRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on the method chosen on this screen, not on requestCode. Only 7 is read, so
		// with any other selection activity results are ignored.
		switch (payMethod) {
		case 7:
			if (data != null) {
				// The three known values are matched case-insensitively. Any other string shows no
				// dialog.
				String msg = data.getExtras().getString("pay_result");
				if (msg.equalsIgnoreCase("success")) {
					showPayResult("支付成功");
				} else if (msg.equalsIgnoreCase("fail")) {
					showPayResult("支付失败");
				} else if (msg.equalsIgnoreCase("cancel")) {
					showPayResult("取消支付");
				}
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.rl_pay1:
			// Without WeChat installed, a toast is shown and the method returns, leaving payMethod
			// and the icons unchanged.
			if (!WxInstallChecker.isWxInstalled(this)) {
				Toast.makeText(PayChooseActivity.this, "系统检测到您没有安装微信客户端", Toast.LENGTH_SHORT).show();
				return;
			} else {
				payMethod = 8;
				wechatCheck.setBackgroundResource(R.drawable.check_sel);
				alipayCheck.setBackgroundResource(R.drawable.check_nor);
				unionPayCheck.setBackgroundResource(R.drawable.check_nor);
				break;
			}

		case R.id.rl_pay2:
			// Only shows a toast. payMethod and the icons stay as they were.
			Toast.makeText(this, "功能正在更新…", Toast.LENGTH_SHORT).show();
			break;

		case R.id.rl_pay3:
			payMethod = 7;
			wechatCheck.setBackgroundResource(R.drawable.check_nor);
			alipayCheck.setBackgroundResource(R.drawable.check_nor);
			unionPayCheck.setBackgroundResource(R.drawable.check_sel);
			break;

		case R.id.bt_pay:
			// Starts the request for whichever option is selected, with no further check here.
			requestPrepay();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_pay);

		payRequest = new PayReq();
		wxApi.registerApp("YOUR_WX_APP_ID");
		resultReceiver = new PayResultReceiver(this);
		// 监听广播：监听微信端返回的支付结果
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tencent.mm.wxpay.action");
		// The receiver is live from creation until onDestroy, even while the screen is in the
		// background.
		registerReceiver(resultReceiver, filter);

		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(resultReceiver);
		super.onDestroy();
	}

}
