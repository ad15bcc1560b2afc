/*
 * Collects bank account details and two identity images (front and back) for the member stored in
 * preferences. A gallery pick is started with request code 5, and pickTarget records whether the
 * chosen image is meant for the front or back slot. onActivityResult resolves the image path
 * through MediaStore and shows a preview. Each side is uploaded on its own through uploadImage,
 * and the account form is checked field by field before startSubmit launches AccountRequestTask on
 * a new thread. onCreate must run before any upload, since that is where userId is read.
 */
package com.sybenia.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class MemberAccountsFragment extends Fragment implements View.OnClickListener {
	// 文件相关
	public static final File externalStorageDir = Environment
			.getExternalStorageDirectory();
	public static final File sybeniaDir = new File(externalStorageDir,
			"sybenia");
	public static final File imagesDir = new File(sybeniaDir,
			"images/screenshots");
	/**
	 * Preferences file name that onCreate opens to read the user id.
	 */
	public static String prefsName = "member";
	private View rootView;
	
	private Button frontSubmitButton;
	private Button backSubmitButton;
	private ImageView frontImageView;
	private ImageView backImageView;
	private ImageView frontPhotoPicker;
	private ImageView backPhotoPicker;
	/**
	 * Null until a front image is picked, while the back path starts as ""; the upload clicks
	 * reject both values.
	 */
	private String frontImagePath;

	EditText accountNameField;
	EditText bankNameField;
	EditText branchAddressField;
	EditText cardNumberField;
	private Button submitButton;
	Res result;

	private String backImagePath = "";
	/**
	 * One request code serves both pickers, so this field alone decides which slot receives the
	 * result.
	 */
	private int pickTarget = 1;

	/**
	 * Stays "" when preferences hold no "userID", and uploads then send that empty value.
	 */
	String userId = "";
	PrefsHelper prefs = null;

	// Handler
	Handler handler = new MemberSubmitHandler(this);

	/**
	 * 开始申请与上传
	 */
	private void startSubmit() {
		// Each valid submit click starts a new thread.
		new Thread(new AccountRequestTask(this)).start();
	}

	/**
	 * type is sent as is, f for front and r for back. Exceptions while building the
	 * request are printed, nothing is posted, and the loading dialog is closed.
	 */
	private void uploadImage(String type, String path) {
		FinalHttp finalHttp = new FinalHttp();
		try {
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("userId", userId);
			ajaxParams.put("type", type);
			// The path comes from the MediaStore lookup in onActivityResult.
			File myFile = new File(path);
			ajaxParams.put("file", myFile);
			// The outcome goes to MemberUploadCallback.
			finalHttp.post("https://www.upload.example/sybenia/appurl/fileUpload.action", ajaxParams,
					new MemberUploadCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			LoadingDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pickTarget == 1 表示正面图片，pickTarget == 0 表示背面图片
		if ((requestCode == 5) && (pickTarget == 1)
				&& (resultCode == Activity.RESULT_OK)) {
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				// Queries the DATA column to turn the content Uri into a file path that
				// uploadImage can open.
				Cursor cursor = getActivity().getContentResolver().query(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				// With no cursor, a toast is shown and the previously picked path is left
				// unchanged.
				if (cursor == null) {
					Toast.makeText(getActivity(), "没有找到图片", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				cursor.moveToFirst();
				frontImagePath = cursor
						.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
				// The preview is loaded from the Uri, and the picker icon is hidden once an image
				// is chosen.
				frontImageView.setImageURI(uri);
				frontPhotoPicker.setVisibility(View.GONE);

			}
		} else if ((requestCode == 5) && (pickTarget == 0)
				&& (resultCode == Activity.RESULT_OK)) {
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				Cursor cursor = getActivity().getContentResolver().query(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				if (cursor == null) {
					Toast.makeText(getActivity(), "没有找到图片", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				cursor.moveToFirst();
				backImagePath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();

				backImageView.setImageURI(uri);
				backPhotoPicker.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Built for every click but used only by the two picker cases.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.button:// submit
			// Fields are checked in order, and only the first empty one gets an error; text is not
			// trimmed, so spaces pass.
			if ("".equals(accountNameField.getText().toString())) {
				accountNameField.setError(Html
						.fromHtml("<font color=#cc0000>请输入开户名</font>"));
				break;
			} else if ("".equals(bankNameField.getText().toString())) {
				bankNameField.setError(Html
						.fromHtml("<font color=#cc0000>请输入开户行！</font>"));
				break;
			} else if ("".equals(branchAddressField.getText().toString())) {
				branchAddressField.setError(Html
						.fromHtml("<font color=#cc0000>请输入开户地！</font>"));
				break;
			} else if ("".equals(cardNumberField.getText().toString())) {
				cardNumberField.setError(Html
						.fromHtml("<font color=#cc0000>请输入您的银行卡号！</font>"));
				break;
			} else {
				startSubmit();
			}

			break;

		case R.id.choose_photo1:// 用来选择图片的image
			// Must be set before the picker starts, because onActivityResult reads it when the
			// result comes back.
			pickTarget = 1;
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			this.startActivityForResult(intent, 5);
			// 结果由onActivityResult接收

			break;
		case R.id.sumbit1:// 上传正面图片
			// Null covers the case where nothing was picked yet, and empty covers a cleared path.
			if ((frontImagePath == null) || ("".equals(frontImagePath))) {
				Toast.makeText(getActivity(), "请点击左边选择相片", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The front upload starts without first showing the loading dialog.
				this.uploadImage("f", frontImagePath);
			}
			break;
		case R.id.choose_photo2:// 用来选择图片的image
			pickTarget = 0;
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			this.startActivityForResult(intent, 5);
			// 结果由onActivityResult接收

			break;
		case R.id.sumbit2:// 上传背面图片
			if ((backImagePath == null) || ("".equals(backImagePath))) {
				Toast.makeText(getActivity(), "请点击左边选择相片", Toast.LENGTH_SHORT)
						.show();
			} else {
				// uploadImage closes this dialog itself if building the request throws.
				LoadingDialog.show(getActivity(), "正在提交");
				this.uploadImage("r", backImagePath);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are read before any view exists, so every later click sees the final userId.
		prefs = new PrefsHelper(getActivity(), prefsName);
		userId = prefs.getString("userID", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A reused root is detached from its old parent because a view can have only one parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// 根据布局文件 - 实例化组件
			rootView = inflater.inflate(R.layout.fragment_member_accounts, null);
			accountNameField = (EditText) rootView
					.findViewById(R.id.et_kaihuming);
			bankNameField = (EditText) rootView.findViewById(R.id.et_kaihuhang);
			branchAddressField = (EditText) rootView
					.findViewById(R.id.et_kaihudi);
			cardNumberField = (EditText) rootView.findViewById(R.id.et_kahao);
			frontSubmitButton = (Button) rootView.findViewById(R.id.sumbit1);
			backSubmitButton = (Button) rootView.findViewById(R.id.sumbit2);

			frontImageView = (ImageView) rootView
					.findViewById(R.id.iv_shenfenzheng1);
			backImageView = (ImageView) rootView
					.findViewById(R.id.iv_shenfenzheng2);
			frontPhotoPicker = (ImageView)rootView.findViewById(R.id.choose_photo1);
			backPhotoPicker = (ImageView) rootView.findViewById(R.id.choose_photo2);
			submitButton = (Button) rootView.findViewById(R.id.button);
			// 设置监听
			backPhotoPicker.setOnClickListener(this);
			frontPhotoPicker.setOnClickListener(this);
			frontSubmitButton.setOnClickListener(this);
			backSubmitButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);

		}
		return rootView;
	}

	/**
	 * 暂停
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

}
