/*
 * Provides the account login screen. The account field is prefilled with the userNO stored in the
 * "member" preferences. Pressing login checks that the account and password are not empty, hides
 * the keyboard and shows a loading dialog. It then runs LoginRequestTask on a new thread, passing
 * it this activity. The register link opens RegisterActivity for a result. When that returns
 * RESULT_OK, userNO is reread and a message is posted to accountFillHandler.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

public class LoginActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private Button loginButton;
	private TextView titleView;
	private TextView registerView;
	EditText userEdit;
	EditText pwdEdit;

	/**
	 * Loaded from preferences in initViews under the keys "userID" and "userNO"; userNo is
	 * refreshed after registration.
	 */
	String userId;
	String userNo;

	public static String prefName = "member";
	String account = "";
	PrefsHelper prefs = null;
	Res result;

	/**
	 * Field initializer, so the handler exists before onCreate and before any result can arrive.
	 */
	private Handler accountFillHandler = new LoginAccountFillHandler(this);

	@SuppressLint("HandlerLeak")
	Handler resultHandler = new LoginResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_login);
		initViews();
	}

	private void initViews() {
		// Preferences are opened here rather than in onCreate, so initViews must run before
		// onActivityResult can use prefs.
		prefs = new PrefsHelper(this, prefName);
		userId = prefs.getString("userID", "");
		userNo = prefs.getString("userNO", "");

		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		registerView = (TextView) findViewById(R.id.txtRight);
		userEdit = (EditText) findViewById(R.id.et_user);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		loginButton = (Button) findViewById(R.id.bt_login);

		titleView.setText("帐号登录");
		registerView.setText("注册");
		registerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		backButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// The field is prefilled only when an account number was saved earlier; otherwise it stays
		// empty.
		if (!"".equals(userNo)) {
			userEdit.setText(userNo);
		}
	}

	/**
	 * Uses the given view's window token, so the view must be attached to a window when this is
	 * called.
	 */
	public void hideInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. It rereads userNO and posts a message with arg1 = 1 to
		// accountFillHandler, so the view update happens on the handler's thread.
		switch (resultCode) {
		case Activity.RESULT_OK:
			userNo = prefs.getString("userNO", "");
			Message message = Message.obtain();
			message.arg1 = 1;
			accountFillHandler.sendMessage(message);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.txtRight:
			Intent intent = new Intent(this, RegisterActivity.class);
			// Passes an empty "concerned" extra; request code 0 is not checked when the result
			// comes back.
			intent.putExtra("concerned", "");
			startActivityForResult(intent, 0);
			break;
		case R.id.bt_login:
			String userNumber = userEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			// The account is checked first, so a single press shows at most one error, on the
			// account or on the password.
			if (userNumber.equals("")) {
				userEdit.setError(Html.fromHtml("<font color=#cc0000>账号不能为空</font>"));
			} else {
				if (pwd.equals("")) {
					pwdEdit.setError(Html.fromHtml("<font color=#cc0000>密码不能为空</font>"));
				} else {
					hideInput(userEdit);
					// The dialog is shown before the thread starts, so it is already up while the
					// request runs.
					LoadingDialog.show(this, "正在登录…");
					new Thread(new LoginRequestTask(this)).start();
				}
			}
		default:
			break;
		}
	}
}
