/*
 * Shows a checkout screen for a single package and submits its order. The goods id comes from the
 * launching intent and the user id from the "member" preferences. The package loads on a
 * background thread behind a loading dialog. The user picks an address through AddressListActivity
 * (request 2), chooses payment way 1 or 8 and can type a remark. The settle button then serializes
 * the order fields to JSON and posts them on another thread. The helper runnables, listeners and
 * both handlers are built with this activity and share its package-private fields.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.CenterRes;
import com.sybenia.cn.vo.DefaultAddr;
import com.sybenia.cn.vo.PackageRes;
import com.sybenia.cn.vo.PayResult;
import com.itxiaoniao.cn.sybenia.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementByPackageActivity extends Activity implements View.OnClickListener {

	public static String prefName = "member";
	private ImageView backIcon;
	TextView messageView;
	private TextView titleView;
	/**
	 * addressId starts as null, not "", so the settle check tests both null and empty before an
	 * address has been chosen.
	 */
	String addressText = "",goodsId,userId,addressId,receiverName,receiverPhone,messageText = "";
	Context context;
	TextView nameView,telView,addressView,allPriceView,sendPriceView,balanceView,promptView,tablesView,chooseAddrView,packageView;
	ListView productList;
	Dialog followDialog = null,passwordDialog = null;
	SettlementPackageProductAdapter packageAdapter;
	float totalPrice,freightPrice = 0,cashIntegral,availableIntegral = 0;
	PrefsHelper prefs = null;
	
	CenterRes centerRes;
	PackageRes packageRes;
	DefaultAddr defaultAddr;
    PayResult payResult;
    
    private LinearLayout payTypeTwoLayout,payTypeOneLayout;
    private Button settleButton;
    private RelativeLayout addressLayout,messageLayout;
    private ImageView payTypeOneCheck,payTypeTwoCheck;
    
    /**
     * Compared against server result codes by the helper classes that receive this activity.
     */
    private final String successCode = "00";
	/**
	 * Starts at 1 to match the first payment option, which initViews marks as selected; the second
	 * option sets 8.
	 */
	private int payWay = 1;
	/**
	 * These start as empty strings so their keys appear in the order JSON; org.json's put with a
	 * null value drops the key instead.
	 */
	String refNum = "",pointNum = "",deCenterId = "",password = "";
	
	/**
	 * Both handlers are created per instance during field initialization, before onCreate runs,
	 * and belong to the UI thread that builds the activity.
	 */
	Handler resultHandler = new PackageUpdateHandler(this);
	Handler orderHandler = new OrderResultHandler(this);
	
	private void initViews(){
		// The launcher must supply extras with "ID"; getExtras() returns null when there are none,
		// which would throw here.
		goodsId = getIntent().getExtras().getString("ID");
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		packageView = (TextView) findViewById(R.id.tv_package);
		productList = (ListView) findViewById(R.id.lv_product);
		allPriceView = (TextView) findViewById(R.id.tv_allPrice);
		sendPriceView = (TextView) findViewById(R.id.txtSendPrice);
		addressLayout = (RelativeLayout) findViewById(R.id.layout_address);
		nameView = (TextView) findViewById(R.id.tv_name);
		telView = (TextView) findViewById(R.id.tv_tel);
		addressView = (TextView) findViewById(R.id.tv_address);
		chooseAddrView = (TextView) findViewById(R.id.tv_chooseAddr);
		messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
		messageView = (TextView) findViewById(R.id.txtMessage);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		payTypeTwoLayout = (LinearLayout) findViewById(R.id.layout_pay3);
		payTypeOneLayout = (LinearLayout) findViewById(R.id.layout_pay2);
		payTypeOneCheck = (ImageView) findViewById(R.id.imageView2);
		payTypeTwoCheck = (ImageView) findViewById(R.id.imageView3);
		// This preselection must agree with the default payWay, or the UI and the submitted value
		// would differ.
		payTypeOneCheck.setBackgroundResource(R.drawable.check_sel);
		settleButton = (Button) findViewById(R.id.bt_settlement);
		settleButton.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		payTypeOneLayout.setOnClickListener(this);
		payTypeTwoLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		titleView.setText("套餐结算");
	}
	
	final void checkFollowNumber(String followNumber) {
		// Each call starts a fresh thread, so repeated calls can run concurrently with no
		// cancellation of earlier checks.
		new Thread(new PackageFollowCheckTask(this, followNumber)).start();
	}
	
	private void fetchPackage(){
		// Shown on the UI thread before the worker starts, so the dialog is already visible while
		// the load runs.
		LoadingDialog.show(this, "加载中…");
		new Thread(new LoadPackageTask(this)).start();
	}
	
	final void fetchDefaultAddress(){
		new Thread(new PackageAddressLoadTask(this)).start();
	}

	private void showMessageDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contact = inflater.inflate(R.layout.dialog_message_layout, null);
		final EditText editText = (EditText) contact.findViewById(R.id.editText);
		// Prefills the previous remark, so reopening the dialog edits the existing text instead of
		// starting blank.
		editText.setText(messageText); 
		TextView textView1 = (TextView) contact.findViewById(R.id.textview1);
		TextView textView2 = (TextView) contact.findViewById(R.id.textview2);
		final Dialog productDialog = new Dialog(this, R.style.Dialog_FS);
		productDialog.show();
		// The content view is set after show().
		productDialog.setContentView(contact);
		textView1.setOnClickListener(new PackageDismissListener(this, productDialog));
		textView2.setOnClickListener(new PackageRemarkListener(this, editText, productDialog));
	}
	
	final void showFollowDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contact = inflater.inflate(R.layout.dialog_follow, null);
		final EditText editText1 = (EditText) contact.findViewById(R.id.et_follow);
		final EditText editText2 = (EditText) contact.findViewById(R.id.et_queue);
		final EditText editText3 = (EditText) contact.findViewById(R.id.et_pwd);
		// promptView and tablesView are reassigned each time the dialog opens, so they always
		// point at the newest dialog's views.
		promptView = (TextView) contact.findViewById(R.id.tv_prompt);
		tablesView = (TextView) contact.findViewById(R.id.tv_tables);
		Button cancelButton = (Button) contact.findViewById(R.id.bt_cancel);
		Button confirmButton = (Button) contact.findViewById(R.id.bt_confirm);
		followDialog = new Dialog(this, R.style.Dialog_FS);
		followDialog.show();
		followDialog.setContentView(contact);
		// With outside taps and back-cancel disabled, only the buttons and keyListener can close
		// this dialog.
		followDialog.setCanceledOnTouchOutside(false);
		followDialog.setCancelable(false);
		followDialog.setOnKeyListener(keyListener);
		editText1.addTextChangedListener(new FollowTextWatcher(this, editText1));
		cancelButton.setOnClickListener(new ResetOrderListener(this));
		confirmButton.setOnClickListener(new OrderSubmitListener(this, editText1, editText2, editText3));
	}
	
	final void showPasswordDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contact = inflater.inflate(R.layout.pwd_dialog, null);
		final EditText editText = (EditText) contact.findViewById(R.id.editText);
		editText.setText(password);
		Button confirm = (Button) contact.findViewById(R.id.confirm);
		Button cancel = (Button) contact.findViewById(R.id.cancel);
		passwordDialog = new Dialog(this, R.style.Dialog_FS);
		passwordDialog.show();
		passwordDialog.setCanceledOnTouchOutside(false);
		passwordDialog.setCancelable(false);
		passwordDialog.setOnKeyListener(keyListener);
		passwordDialog.setContentView(contact);
		confirm.setOnClickListener(new PackagePasswordListener(this, editText));
		cancel.setOnClickListener(new DismissPasswordListener(this));
	}
	
	/**
	 * Builds {"orderData":[{...}]}, a one-element array of the current field values, and hands the
	 * text to a worker thread. payWay is stored as a number and the other fields as strings.
	 */
	final String submitOrder(){
		JSONObject jsonOrder,jsonData;
		JSONArray orderArray;
		try {
			jsonData = new JSONObject();
			jsonOrder = new JSONObject();
			orderArray = new JSONArray();
			jsonData.put("goodsId",goodsId);
			jsonData.put("userId",userId);
			jsonData.put("addrId",addressId);
			jsonData.put("pointNum",pointNum);
			jsonData.put("refNum",refNum);
			jsonData.put("deCenter",deCenterId);
			jsonData.put("message",messageText);
			jsonData.put("payWay",payWay);
			jsonData.put("password",password);
			orderArray.put(jsonData);
			jsonOrder.put("orderData",orderArray);
			String jsonString = jsonOrder.toString();
			new Thread(new PackageOrderTask(this, jsonString)).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "JSONException";
	}
	
    /**
     * One listener instance is shared by the follow and password dialogs.
     */
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 carries the chosen address. With null data the method returns early, which
		// also skips the request-3 check below.
		if(resultCode == 2) {
			if(data == null)
				return;
			addressId = data.getExtras().getString("addrID");
			receiverName = data.getExtras().getString("name");
			receiverPhone = data.getExtras().getString("phone");
			addressText = data.getExtras().getString("address");
			Message msg = Message.obtain();
			// arg1 = 2 is the tag that resultHandler receives for an address change; the UI update
			// happens there, on the main thread.
			msg.arg1 = 2;
			resultHandler.sendMessage(msg);
		}
		// Any result for request 3 closes this screen, whatever its resultCode.
		if(requestCode == 3){
			finish();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_message:
			showMessageDialog();
			break;
		case R.id.layout_pay2:
			payWay = 1;
			payTypeOneCheck.setBackgroundResource(R.drawable.check_sel);
			payTypeTwoCheck.setBackgroundResource(R.drawable.check_nor);
			break;
		case R.id.layout_pay3:
			payWay = 8;
			payTypeOneCheck.setBackgroundResource(R.drawable.check_nor);
			payTypeTwoCheck.setBackgroundResource(R.drawable.check_sel);
			break;
		case R.id.layout_address:
			Intent intent1 = new Intent(this,AddressListActivity.class);
			startActivityForResult(intent1, 2);
			break;
		case R.id.bt_settlement:
			// Submission is blocked until onActivityResult has supplied a non-empty address id.
			if("".equals(addressId) || addressId == null) {
				Toast.makeText(this,"请选择收货地址", Toast.LENGTH_SHORT).show();
			}else {
				submitOrder();
			}
			break;
		}
	}
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_package_settlement);
        context = this;
		prefs = new PrefsHelper(this, prefName);
		// Falls back to "" when no user is stored, and that empty id is sent unchanged in the
		// order.
		userId = prefs.getString("userID", "");
        // initViews sets goodsId, so it must run before fetchPackage starts the load task.
        initViews();
        fetchPackage();
	}
}
