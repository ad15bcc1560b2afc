/*
 * Registration screen that checks the form and sends it on background threads, with results
 * handled by the helper handlers. onCreate creates a PrefsHelper named by userType, wires the
 * views and starts a task that loads a user number while a loading dialog shows. The send-code
 * button starts an SMS code task only when a mobile number is entered. The register button checks
 * the fields in a fixed order and stops at the first failure. It then requires the typed code to
 * equal storedCode and the agreement box to be checked before RegisterTask starts.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.CodeRes;
import com.sybenia.cn.vo.Res;
import com.sybenia.cn.vo.UserNO;
import com.itxiaoniao.cn.sybenia.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class RegisterActivity extends Activity implements OnClickListener {

	private TextView titleView;
	private ImageView backView;
	private ScrollView scrollView;
	TextView userNumView;
	private EditText passwordInput,passwordConfirmInput;
	private EditText payPasswordInput,payPasswordConfirmInput;
	private EditText nameInput;
	EditText mobileInput;
	private EditText idCardInput;
	private EditText codeInput;
	private RadioGroup radioGroup;
	private TextView agreementView;
	CheckBox agreeCheckBox;
	private Button registerButton;

	
	private Button sendCodeButton;

	
	/**
	 * Static, so every instance shares it; used as the name passed to PrefsHelper in onCreate.
	 */
	public static String userType="member";
	
	/**
	 * The register branch of onClick fills password, payPassword, name, mobile and idCard only
	 * after each field passes its check.
	 */
	String userNum,password,payPassword,name,mobile,idCard;
	String registerType;
	/**
	 * Compared with the typed code on register; in this class it is only reassigned to the typed
	 * code after that code has already matched it.
	 */
	String storedCode = "";
	
	
	UserNO userNo;
	Res res;
	CodeRes codeRes;
	
	PrefsHelper prefs = null ;
	
	//读取协议内容
	private String readAssetFile(String filename){
		String filecontent = "";
		try{
			InputStream is = getResources().getAssets().open(filename);
            int size = is.available(); 
            // Read the entire asset into a local byte buffer. 
            byte[] buffer = new byte[size]; 
            is.read(buffer); 
            is.close();
            filecontent = EncodingUtils.getString(buffer, "GB2312");
		}catch(IOException e){
			e.printStackTrace();
		}
		return filecontent;
	}

	private void initView() {

		// Value registerType has before any change in the role radio group.
		registerType = "1";
		backView = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);

		titleView.setText("用户注册");
		
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		// Drawable alpha runs from 0 to 255, so 70 leaves the scroll background about 27% opaque.
		scrollView.getBackground().setAlpha(70);

		userNumView = (TextView) findViewById(R.id.editText2);
		passwordInput = (EditText) findViewById(R.id.editText3);
		passwordConfirmInput = (EditText) findViewById(R.id.editText4);
		payPasswordInput = (EditText) findViewById(R.id.editText5);
		payPasswordConfirmInput = (EditText) findViewById(R.id.editText6);
		nameInput = (EditText) findViewById(R.id.editText7);
		mobileInput = (EditText) findViewById(R.id.editText8);
		idCardInput = (EditText) findViewById(R.id.editText9);
		codeInput = (EditText) findViewById(R.id.editCode);
		sendCodeButton = (Button) findViewById(R.id.mybutton);
		registerButton = (Button) findViewById(R.id.bt_register);

		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);

		agreementView = (TextView) findViewById(R.id.tv_agreement);
		agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
		agreeCheckBox = (CheckBox) findViewById(R.id.myCheckBox);
		

		backView.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);

		radioGroup
				.setOnCheckedChangeListener(new RegisterRoleListener(this));

	}
	
	// Register new user
	Handler userNumHandler = new RegisterUserNumHandler(this);
	
	private void register() {
		LoadingDialog.show(this, "注册中，请稍后…");

		new Thread(new RegisterTask(this)).start();

	}
	
	//LoadUserNum
	Handler registerResultHandler = new RegisterResultHandler(this);
	private void loadUserNum() {
		LoadingDialog.show(this, "验证中…");
		new Thread(new UserNumTask(this)).start();
	}

	//SendCode
	Handler smsCodeHandler = new RegisterSmsHandler(this);
	/**
	 * Unlike register and loadUserNum, this shows no loading dialog.
	 */
	private void sendCode() {
		new Thread(new SmsCodeTask(this)).start();
	}
	
	/**
	 * The content view is set after show() and the size after that: 80% of the display width and
	 * 90% of its height. For example, a 1080 by 1920 display gives 864 by 1728. Back cancels the
	 * dialog but a touch outside does not, and the isRead view gets a listener that is given the
	 * dialog.
	 */
	private void showAgreementDialog() {

		View myView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
		
		TextView contentView = (TextView)myView.findViewById(R.id.tv_agreement_tentent);
		TextView isRead = (TextView)myView.findViewById(R.id.tv_isRead);
		
		
		final Dialog agreementDialog = new Dialog(RegisterActivity.this,R.style.Dialog_FS);

		contentView.setText(readAssetFile("content.txt"));
		agreementDialog.show();
		agreementDialog.setContentView(myView);
		agreementDialog.setCancelable(true);
		agreementDialog.setCanceledOnTouchOutside(false);
		/*
		 * 将对话框的大小按屏幕大小的百分比设置
		 */
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = agreementDialog.getWindow().getAttributes();
		lp.width = (int) (display.getWidth()*0.8); 
		lp.height = (int) (display.getHeight()*0.9);
		agreementDialog.getWindow().setAttributes(lp);
		
		isRead.setOnClickListener(new RegisterDialogOkListener(this,agreementDialog));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_agreement:
			showAgreementDialog();
			break;
		case R.id.mybutton:
			if("".equals(mobileInput.getText().toString())){
				mobileInput.setError(Html.fromHtml("<font color=#cc0000>请输入手机号码</font>"));
			}else{
				sendCode();
			}
			break;
		case R.id.bt_register:
			// Each failed check marks its field with an error and returns, so later fields are not
			// checked until earlier ones pass.
			if (passwordInput.getText().toString().equals("")) {
				passwordInput.setError(Html.fromHtml("<font color=#cc0000>请输入您的密码！</font>"));
						return;
			} else {
				password = passwordInput.getText().toString();
			}
			if (!passwordConfirmInput.getText().toString()
					.equals(passwordInput.getText().toString())) {
				passwordConfirmInput.setError(Html.fromHtml("<font color=#cc0000>密码不一致！</font>"));
						return;
			}
			if (payPasswordInput.getText().toString().equals("")) {
				payPasswordInput.setError(Html.fromHtml("<font color=#cc0000>请输入您的支付密码！</font>"));
				return;
			} else {
				payPassword = payPasswordInput.getText().toString();
			}
			if (!payPasswordConfirmInput
					.getText().toString()
					.equals(payPasswordInput.getText().toString())) {
				payPasswordConfirmInput.setError(Html.fromHtml("<font color=#cc0000>支付密码不一致！</font>"));
				return;
			}
			if (nameInput.getText().toString().equals("")) {
				nameInput.setError(Html.fromHtml("<font color=#cc0000>请输入您的姓名！</font>"));
				return;
			} else {
				name = nameInput.getText().toString();
			}
			if (mobileInput.getText().toString().equals("")) {
				mobileInput.setError(Html.fromHtml("<font color=#cc0000>请输入您的手机号码！</font>"));
				return;
			} else {
				mobile = mobileInput.getText().toString();
			}
			if (idCardInput.getText().toString().equals("")) {
				idCardInput.setError(Html.fromHtml("<font color=#cc0000>请输入您的身份证号码！</font>"));
				return;
			} else {
				idCard = idCardInput.getText().toString();
			}
			// An empty or mismatched code only marks the field and does not return. Register
			// starts only when the code matches and the agreement box is checked.
			if (codeInput.getText().toString().equals("")||!codeInput.getText().toString().equals(storedCode)) {
				codeInput.setError(Html.fromHtml("<font color=#cc0000>"+"请输入验证码"+"</font>"));
			}else {
				storedCode = codeInput.getText().toString();
				if (!agreeCheckBox.isChecked()) {
					Toast.makeText(this, "请认真阅读协议！", Toast.LENGTH_SHORT)
							.show();	
				} else {
					register();
				}
			}
			
			break;
			
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.register_activity);
		// prefs is created before initView and the user-number load.
		prefs = new PrefsHelper(this, userType);
		initView();
		loadUserNum();
		
	}

}
