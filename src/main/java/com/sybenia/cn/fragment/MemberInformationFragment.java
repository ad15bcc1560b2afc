/*
 * Shows and edits the member's profile: numbers, agents, name, birthday, phone, id card, sex and
 * several balances. The view is inflated once, and that first inflation starts InfoLoadTask on a
 * background thread, with detailHandler built for this fragment. showMemberInfo then fills every
 * widget from memberInfo. The submit button starts InfoSaveTask with submitHandler, the date icon
 * opens a picker dialog handled by DatePickListener, and the change icon swaps the phone text for
 * an editable field. onCreate reads the user id from the "member" preferences.
 */
package com.sybenia.cn.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.MemberInfo;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

import java.util.Calendar;

public class MemberInformationFragment extends Fragment implements View.OnClickListener{
	public static String prefsName = "member";
	private View rootView;
	/**
	 * Null until the load completes, and onClick checks it before it submits or fills the phone
	 * field.
	 */
	MemberInfo memberInfo;
	private Button submitButton;
	private TextView referrerNum;
	private TextView userNumber;
	private TextView agent;
	private TextView areaAgent;
	private TextView realName;
	TextView birthday;
	private TextView phone;
	private TextView idCard;
	private TextView shopingIntegral;
	private TextView cashIntegral;
	private TextView freezeIntegral;
	private TextView areaAachievement;
	private TextView areaBachievement;
	private TextView areaAteamScale;
	private TextView areaBteamScale = null;
	private RadioGroup sexGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	EditText phoneEdit;
	private ImageView changePhoneIcon;
	private ImageView datePickerIcon;
	PrefsHelper prefs = null;
	String userId;
	/**
	 * Cleared in onClick when a save starts.
	 */
	boolean canSubmit = true;
	Res result;
	
	@SuppressLint("HandlerLeak")
	Handler detailHandler = new InfoUpdateHandler(this);
	
	/**
	 * Needs memberInfo set and onCreateView already run, since it writes into each widget that
	 * onCreateView looks up.
	 */
	final void showMemberInfo() {
		referrerNum.setText(memberInfo.getReferrerNum());
		userNumber.setText(memberInfo.getUserNumber());
		agent.setText(memberInfo.getAgent());
		areaAgent.setText(memberInfo.getAreaAgent());
		realName.setText(memberInfo.getRealName());
		// The birthday is joined as year, month and day with hyphens, and no padding is added
		// here.
		birthday.setText(memberInfo.getYy() + "-" + memberInfo.getMm() + "-"
				+ memberInfo.getDd());
		// Puts the phone row back into display mode, which undoes the edit mode that the change
		// icon turns on.
		phone.setVisibility(View.VISIBLE);
		phone.setText(memberInfo.getPhone());
		phoneEdit.setText(memberInfo.getPhone());
		phoneEdit.setVisibility(View.GONE);
		idCard.setText(memberInfo.getIdCard());
		// Each balance string is parsed as a float and divided by 100, so "12345" is shown as
		// "123.45". A string that does not parse throws NumberFormatException.
		shopingIntegral.setText(""
				+ (Float.parseFloat(memberInfo.getShopingIntegral()) / 100));
		cashIntegral.setText(""
				+ (Float.parseFloat(memberInfo.getCashIntegral()) / 100));
		freezeIntegral.setText(""
				+ (Float.parseFloat(memberInfo.getFreezeIntegral()) / 100));
		areaAachievement.setText(""
				+ (Float.parseFloat(memberInfo.getAreaAachievement()) / 100));
		areaBachievement.setText(""
				+ (Float.parseFloat(memberInfo.getAreaBachievement()) / 100));
		areaAteamScale.setText(memberInfo.getAreaAteamScale());
		areaBteamScale.setText(memberInfo.getAreaBteamScale());
		// A sex of 0 checks the male button and 1 checks the female button. Any other value leaves
		// the group as it was.
		sex = memberInfo.getSex();
		if (sex == 0) {
			maleButton.setChecked(true);
		} else if (sex == 1) {
			femaleButton.setChecked(true);
		}
		// The listener is attached after the check above, so setting the initial sex does not
		// reach GenderChangeListener. Each call installs a fresh listener.
		sexGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
	}

	int birthYear, birthMonth, birthDay;

	/**
	 * Calendar.MONTH is zero-based (0-11), which is what DatePicker.init expects. The picker opens
	 * at today's date, not at the stored birthday, which only DatePickListener changes.
	 */
	private void readCurrentDate(DatePicker datePicker) {
		Calendar calendar;
		calendar = Calendar.getInstance();
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
	}
	
	/**
	 * This load shows no loading dialog.
	 */
	final void loadMemberInfo() {
		new Thread(new InfoLoadTask(this)).start();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = new PrefsHelper(getActivity(), prefsName);
		userId = prefs.getString("userID", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reusing rootView keeps the loaded values. It is detached from any old parent because a
		// View can have only one parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(
					R.layout.fragment_member_information, null);
			referrerNum = (TextView) rootView.findViewById(R.id.tv_concerned);
			userNumber = (TextView) rootView.findViewById(R.id.tv_number);
			agent = (TextView) rootView.findViewById(R.id.tv_agent);
			areaAgent = (TextView) rootView.findViewById(R.id.tv_area_agent);
			realName = (TextView) rootView.findViewById(R.id.tv_name);
			birthday = (TextView) rootView.findViewById(R.id.tv_birthday);
			phone = (TextView) rootView.findViewById(R.id.tv_phone);
			idCard = (TextView) rootView.findViewById(R.id.tv_idcode);
			shopingIntegral = (TextView) rootView.findViewById(R.id.tv_jifen1);
			cashIntegral = (TextView) rootView.findViewById(R.id.tv_jifen2);
			freezeIntegral = (TextView) rootView.findViewById(R.id.tv_jifen3);
			areaAachievement = (TextView) rootView.findViewById(R.id.tv_jifenA);
			areaBachievement = (TextView) rootView.findViewById(R.id.tv_jifenB);
			areaAteamScale = (TextView) rootView.findViewById(R.id.tv_fansA);
			areaBteamScale = (TextView) rootView.findViewById(R.id.tv_fansB);
			sexGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
			maleButton = (RadioButton) rootView.findViewById(R.id.radioButton1);
			femaleButton = (RadioButton) rootView
					.findViewById(R.id.radioButton2);
			phoneEdit = (EditText) rootView.findViewById(R.id.et_tel);
			changePhoneIcon = (ImageView) rootView.findViewById(R.id.iv_change);
			datePickerIcon = (ImageView) rootView.findViewById(R.id.iv_date);
			submitButton = (Button) rootView.findViewById(R.id.button);
			submitButton.setOnClickListener(this);
			changePhoneIcon.setOnClickListener(this);
			datePickerIcon.setOnClickListener(this);
			// Loading happens only on the first inflation, so a recreated view keeps the values
			// already in its widgets and fetches nothing.
			loadMemberInfo();
		}
		return rootView;
	}

	/**
	 * The last sex value copied from memberInfo by showMemberInfo, where 0 is male and 1 is
	 * female.
	 */
	int sex;

	Handler submitHandler = new InfoSaveHandler(this);
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button:
			// Before memberInfo is loaded the form holds no phone, birthday or sex to send.
			if (memberInfo == null)
				break;
			canSubmit = false;
			LoadingDialog.show(getActivity(), "正在提交…");
			// The save runs off the main thread while the loading dialog stays up.
			new Thread(new InfoSaveTask(this)).start();
			break;
		case R.id.iv_date:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			View view = View.inflate(getActivity(),
					R.layout.dialog_datepicker, null);
			DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.datePicker);
			builder.setView(view);
			readCurrentDate(datePicker);
			builder.setTitle("请选择您的出生日期：");
			builder.setNegativeButton("取消", new NoOpDialogListener(this));
			// DatePickListener gets the picker itself, so it has the chosen values when the
			// positive button is pressed.
			builder.setPositiveButton("确定", new DatePickListener(this,
					datePicker));
			builder.create().show();
			break;
		case R.id.iv_change:
			// Switches to edit mode. showMemberInfo switches back. memberInfo is null until it is
			// loaded, and the field then starts empty.
			phoneEdit.setVisibility(View.VISIBLE);
			phone.setVisibility(View.GONE);
			if (memberInfo != null)
				phoneEdit.setText(memberInfo.getPhone());
			break;
		default:
			break;
		}
	}
}
