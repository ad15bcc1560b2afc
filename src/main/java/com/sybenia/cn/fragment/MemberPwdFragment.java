/*
 * Lets the member change two passwords, the login password and the pay password, each in its own
 * collapsible section. Tapping a section title opens or closes that section with an animation and
 * flips its flag. Each submit button checks its three fields in order, marks the first failure
 * with a red error and stops. When all checks pass, it shows a loading dialog and starts
 * PwdChangeTask on a new thread with the action type and the old and new passwords, using handler
 * built for this fragment. onCreate reads the user id from the "member" preferences.
 */
package com.sybenia.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

public class MemberPwdFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private LinearLayout firstSection;
	private LinearLayout secondSection;
	/**
	 * Each flag is true while its section is shown. Each title tap flips it, so the flag and the
	 * visibility have to change together.
	 */
	boolean firstExpanded = false;
	boolean secondExpanded = false;
	private TextView firstTitle;
	private TextView secondTitle;
	EditText oldPassword;
	private EditText newPassword;
	private EditText confirmPassword;
	EditText payOldPassword;
	private EditText payNewPassword;
	private EditText payConfirm;
	private Button passwordButton;
	private Button payButton;
	public static String prefsName = "member";
	Res result;
	/**
	 * Set to "login" or "pay" by the latest submit tap before validation runs, so a tap that fails
	 * a check still changes it.
	 */
	private String actionType = "";
	String userId = "";
	PrefsHelper prefs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = new PrefsHelper(getActivity(), prefsName);
		userId = prefs.getString("userID", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A kept rootView keeps the typed text and the section states. It is detached from any old
		// parent because a View can have only one parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_member_pwd, null);
			firstSection = (LinearLayout) rootView.findViewById(R.id.layout1);
			secondSection = (LinearLayout) rootView.findViewById(R.id.layout2);
			firstTitle = (TextView) rootView.findViewById(R.id.textView1);
			secondTitle = (TextView) rootView.findViewById(R.id.textView2);
			oldPassword = (EditText) rootView.findViewById(R.id.editText1);
			newPassword = (EditText) rootView.findViewById(R.id.editText2);
			confirmPassword = (EditText) rootView.findViewById(R.id.editText3);
			payOldPassword = (EditText) rootView.findViewById(R.id.editText4);
			payNewPassword = (EditText) rootView.findViewById(R.id.editText5);
			payConfirm = (EditText) rootView.findViewById(R.id.editText6);
			passwordButton = (Button) rootView.findViewById(R.id.button1);
			payButton = (Button) rootView.findViewById(R.id.button2);
			passwordButton.setOnClickListener(this);
			payButton.setOnClickListener(this);
			firstTitle.setOnClickListener(this);
			secondTitle.setOnClickListener(this);
		}
		return rootView;
	}

	Handler handler = new PwdChangeHandler(this);
	private void submitChange(String actionType, String oldPwd,
			String newPwd, String userId) {
		new Thread(new PwdChangeTask(this,actionType,oldPwd,newPwd)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		Animation animation;
		switch (v.getId()) {
		case R.id.textView1:
			// Open and closed titles are told apart by gravity and color. The animation is
			// attached and started after the visibility change.
			if (!firstExpanded) {
				firstSection.setVisibility(View.VISIBLE);
				firstTitle.setGravity(Gravity.CENTER);
				firstTitle.setTextColor(getResources().getColor(R.color.black));
				animation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.push_top_in);
				firstSection.setAnimation(animation);
				animation.start();
				firstExpanded = true;
			} else {
				firstSection.setVisibility(View.GONE);
				firstTitle.setGravity(Gravity.CENTER_VERTICAL);
				firstTitle.setTextColor(getResources().getColor(R.color.green1));
				animation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.push_top_out);
				firstSection.setAnimation(animation);
				animation.start();
				firstExpanded = false;
			}
			break;
		case R.id.textView2:
			if (!secondExpanded) {
				secondSection.setVisibility(View.VISIBLE);
				secondTitle.setGravity(Gravity.CENTER);
				secondTitle.setTextColor(getResources().getColor(R.color.black));
				animation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.push_top_in);
				secondSection.setAnimation(animation);
				animation.start();
				secondExpanded = true;
			} else {
				secondSection.setVisibility(View.GONE);
				secondTitle.setGravity(Gravity.CENTER_VERTICAL);
				secondTitle.setTextColor(getResources().getColor(R.color.green1));
				animation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.push_top_out);
				secondSection.setAnimation(animation);
				animation.start();
				secondExpanded = false;
			}
			break;
		case R.id.button1:
			actionType = "login";
			String error = "";
			// The checks run in a fixed order, and each failure breaks out of the switch, so only
			// the first problem is flagged per tap. For example, if the old and new fields are
			// both empty, only the old field shows an error.
			if ("".equals(oldPassword.getText().toString())) {
				error = "旧密码不能为空";
				// Html.fromHtml lets the error text carry a red font color.
				oldPassword.setError(Html
						.fromHtml("<font color=#cc0000>" + error + "</font>"));
				break;
			}
			if ("".equals(newPassword.getText().toString())) {
				error = "密码不能为空";
				newPassword.setError(Html
						.fromHtml("<font color=#cc0000>" + error + "</font>"));
				break;
			}
			if ("".equals(confirmPassword.getText().toString())) {
				error = "起码输入确认密码";
				confirmPassword.setError(Html
						.fromHtml("<font color=#cc0000>" + error + "</font>"));
				break;
			}
			// The two fields are compared only after both are known to be non-empty, and a
			// mismatch marks the confirm field.
			if (!newPassword.getText().toString()
					.equals(confirmPassword.getText().toString())) {
				error = "密码不一致";
				confirmPassword.setError(Html
						.fromHtml("<font color=#cc0000>" + error + "</font>"));
				break;
			}
			LoadingDialog.show(getActivity(), "正在提交数据…");
			// The confirm text is sent as the new password. The check above ensures it equals the
			// new field.
			submitChange(actionType, oldPassword.getText()
					.toString(), confirmPassword.getText()
					.toString(), userId);
			break;
		case R.id.button2:
			actionType = "pay";
			String payError = "";
			// These are the same checks as the login branch, run on the three pay fields and their
			// own error variable.
			if ("".equals(payOldPassword.getText().toString())) {
				payError = "旧密码不能为空";
				payOldPassword.setError(Html
						.fromHtml("<font color=#cc0000>" + payError + "</font>"));
				break;
			}
			if ("".equals(payNewPassword.getText().toString())) {
				payError = "密码不能为空";
				payNewPassword.setError(Html
						.fromHtml("<font color=#cc0000>" + payError + "</font>"));
				break;
			}
			if ("".equals(payConfirm.getText().toString())) {
				payError = "起码输入确认密码";
				payConfirm.setError(Html
						.fromHtml("<font color=#cc0000>" + payError + "</font>"));
				break;
			}
			if (!payNewPassword.getText().toString()
					.equals(payConfirm.getText().toString())) {
				payError = "密码不一致";
				payConfirm.setError(Html
						.fromHtml("<font color=#cc0000>" + payError + "</font>"));
				break;
			}
			LoadingDialog.show(getActivity(), "正在提交数据…");
			submitChange(actionType, payOldPassword.getText()
					.toString(), payConfirm.getText()
					.toString(), userId);
			break;
		default:
			break;
		}
	}
}
