/*
 * Member-center tab. On each start it reads the login state from the "member" preferences and
 * shows either a login prompt or the user number. When logged in, it shows a loading dialog and
 * starts a background member-info load. Every start also runs a version check on a worker thread,
 * which decides whether the update button is shown. Row taps open other activities, and most of
 * them require a non-empty userId. Logout clears the stored credentials, empties the local product
 * table and broadcasts a cart count of 0. The database lives from onCreate to onDestroy, and the
 * root view is inflated once and reused.
 */
package com.sybenia.cn.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.activity.AboutOurActivity;
import com.sybenia.cn.activity.AccountsDetailsActivity;
import com.sybenia.cn.activity.DealDetailsActivity;
import com.sybenia.cn.activity.LoginActivity;
import com.sybenia.cn.activity.MakeQRActivity;
import com.sybenia.cn.activity.OrderFragmentActivity;
import com.sybenia.cn.activity.RegisterActivity;
import com.sybenia.cn.activity.TabMemberManageActivity;
import com.sybenia.cn.activity.TellRedPacketActivity;
import com.sybenia.cn.activity.VIPStructureActivity;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.api.VersionFetcher;
import com.sybenia.cn.api.VersionInfo;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.vo.CenterPoints;
import com.sybenia.cn.view2.CartBroadcaster;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.zxing.view.MipcaActivityCapture;
import com.itxiaoniao.cn.sybenia.R;

import java.util.Map;

public class TabMemberFragment extends Fragment implements OnClickListener {
	/**
	 * Inflated once in onCreateView; later calls detach it from its old parent and return it, so
	 * the widget fields below stay valid.
	 */
	private View rootView;// 缓存Fragment view
	
	private TextView titleView;
	private TextView scanView;
	private RelativeLayout loginLayout;
	private TextView memberText;
	private TextView logoutView;
	private RelativeLayout myOrderLayout;
	private RelativeLayout qrCodeLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout dealLayout;
	private RelativeLayout accountsLayout;
	private RelativeLayout hongbaoLayout;
	RelativeLayout bonusLayout;
	RelativeLayout memberLayout;
	/**
	 * Built in onCreate over the "member" store. onStart and logout read "userID" and "userNO"
	 * from it.
	 */
	private PrefsHelper userPrefs = null;
	private ImageButton updateButton;
	
	/**
	 * Opened writable in onCreate and closed in onDestroy; logout deletes cart rows through it.
	 */
	private SQLiteDatabase database;
	private DbHelper dbHelper;


	String userNo;
	/**
	 * An empty string means logged out. Each gated case in onClick compares against "" before
	 * opening its activity.
	 */
	String userId = "";
	TextView pointsView;
	TextView balanceView;
	float balance;
	float points = 0f;
	CenterPoints centerPoints;
	public static String prefsName = "member";
	SharedPreferences prefs = null;
	VersionFetcher versionFetcher = new VersionFetcher();

	AlertDialog.Builder dialogBuilder;
	TextView nowPlanText;
	TextView sumPlanText;
	ProgressBar progressBar;
	/**
	 * Each handler is created with this fragment when the fragment is constructed. checkUpdate
	 * posts its button change through downloadHandler instead of touching the view from its worker
	 * thread.
	 */
	Handler memberInfoHandler = new MemberInfoHandler(this);
	Handler downloadHandler = new UpdateMessageHandler(this);
	int downloadedCount = 0;
	Handler refreshHandler = new DownloadProgressHandler(this);

	/**
	 * Kept as fields rather than locals, so the text views and progress bar outlive this call. The
	 * dialog is shown before DownloadThread starts, so the views exist when the thread begins.
	 */
	final void showDownloadDialog(String url, String version,
			String totalPlan) {
		View dialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_download, null);
		nowPlanText = (TextView) dialogView.findViewById(R.id.textNowPlan);
		sumPlanText = (TextView) dialogView.findViewById(R.id.textSumPlan);
		progressBar = (ProgressBar) dialogView
				.findViewById(R.id.progressBarPlan);
		// totalPlan is read as a whole number and scaled by 1024; for example "5" gives a maximum
		// of 5120. Text that is not a number throws NumberFormatException before the dialog
		// appears.
		int totalKB = Integer.parseInt(totalPlan) * 1024;
		System.out.println("max kb = " + totalKB);
		progressBar.setMax(totalKB);
		nowPlanText.setText("0");
		sumPlanText.setText(totalKB + "");
		dialogBuilder = new AlertDialog.Builder(getActivity());
		// Not cancelable, so the back key cannot dismiss the dialog while the download runs.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setView(dialogView).setIcon(android.R.drawable.stat_sys_download)
				.setMessage("正在下载").show();
		Thread t = new DownloadThread(this, url, version);
		t.start();

	}

	/**
	 * Called only from onStart, and only when userId is non-empty, after the loading dialog is
	 * shown.
	 */
	private void startUserInfoLoad() {
		Thread t = new Thread(new MemberInfoLoader(this));
		t.start();
	}

	/**
	 * Runs on its own thread (see onStart) and posts the button change to the main thread.
	 * Compares the fetched version with the stored one as floats, not as dotted segments. For
	 * example, "1.2" beats "1.14" because 1.2 > 1.14. When no version is stored, "1.14" is used.
	 * The update button is shown only when the fetched version is strictly greater. A failed
	 * fetch leaves the button as it is; a non-numeric version makes parseFloat throw.
	 */
	public void checkUpdate() {
		// Reads the stored host version from the "pitchon" store, which is separate from the
		// "member" store used for login.
		prefs = getActivity().getSharedPreferences("pitchon", Context.MODE_PRIVATE);
		String versionWeb = versionFetcher.fetchVersion();
		VersionInfo versionInfo = new VersionInfo(versionWeb);
		Map<String, String> versionInfoMap = versionInfo.toMap();
		String newVersion = versionInfoMap.get("version");
		// When the fetched data has no "version" key, the method returns early and the button
		// keeps its current visibility.
		if (newVersion == null)
			return;
		float newVersionF = Float.parseFloat(newVersion);
		System.out.println("netVersion =  " + newVersionF);
		prefs.edit();
		String hostVersion = prefs.getString("version", "1.14");
		float hostVersionF = Float.parseFloat(hostVersion);
		System.out.println("hostVersion =  " + hostVersionF);
		final boolean newer = newVersionF > hostVersionF;
		downloadHandler.post(new Runnable() {
			public void run() {
				if (newer) {
					updateButton.setVisibility(View.VISIBLE);
				} else {
					updateButton.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the scan launch in onClick. A null intent, such as after a
		// cancelled scan, is ignored.
		switch (requestCode) {
		case 1:
			if (data != null) {
				// The scanned "result" string is shown in a toast and then passed to
				// RegisterActivity as the "concerned" extra.
				Toast.makeText(getActivity(), data.getExtras().getString("result"), Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getActivity(), RegisterActivity.class);
				intent.putExtra("concerned", data.getExtras().getString("result"));
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {//个人中心响应
		switch (v.getId()) {
		case R.id.lay_login:
			// Logged out opens LoginActivity; logged in opens the member management screen.
			if ("".equals(userId)) {
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),TabMemberManageActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_logout://登出
			// Blanks all three stored keys and then re-reads them, so userNo and userId become ""
			// and every gated row starts refusing.
			userPrefs.putString("userID", "");
			userPrefs.putString("userNO", "");
			userPrefs.putString("pwd", "");
			userNo = userPrefs.getString("userNO", "");
			userId = userPrefs.getString("userID", "");
			balanceView.setText("0.0");
			pointsView.setText("0.0");
			memberText.setText("点此登录");
			// Empties the local cart table. database is opened in onCreate and closed in onDestroy,
			// so each logout of this fragment empties it. The badge is reset to 0 either way.
			if(database.isOpen()){
				String sql="DELETE  FROM product";
				database.execSQL(sql);
				}
			CartBroadcaster.broadcastCartCount(getActivity(), 0);
			break;
		
		case R.id.rl_myorder://我的订单
			// Gated rows share one pattern: when logged out, they show the same toast and open
			// nothing.
			if ("".equals(userId)) {
				Toast.makeText(getActivity(), "您还没有登录~", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(),OrderFragmentActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_deal://交易明细
			if ("".equals(userId)) {
				Toast.makeText(getActivity(), "您还没有登录~", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(),DealDetailsActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_qrcode:
			if ("".equals(userId)) {
				Toast.makeText(getActivity(), "您还没有登录~", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(),MakeQRActivity.class);
				startActivity(intent);
			}			
			break;
		case R.id.ll_hongbao://红包
			if ("".equals(userId)) {
				Toast.makeText(getActivity(), "您还没有登录~", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(),TellRedPacketActivity.class);
				startActivity(intent);
			}			
			break;	
		case R.id.ll_accounts://账户流水
			if ("".equals(userId)) {
				Toast.makeText(getActivity(), "您还没有登录~", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(),AccountsDetailsActivity.class);
				// The account-statement and bonus-statement rows share one activity and differ
				// only in the "url" and "title" extras.
				intent.putExtra("url", "http://www.mall.example/mall/appurl/toAccounts.action?userId=");
				intent.putExtra("title", "账户流水");
				startActivity(intent);
			}			
			break;
		case R.id.ll_bonus://奖金流水
			if ("".equals(userId)) {
				Toast.makeText(getActivity(), "您还没有登录~", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(),AccountsDetailsActivity.class);
				intent.putExtra("url", "http://www.mall.example/mall/appurl/toBonus.action?userId=");
				intent.putExtra("title", "奖金流水");
				startActivity(intent);
			}			
			break;	
		case R.id.ll_member://VIP架构
			if ("".equals(userId)) {
				Toast.makeText(getActivity(), "您还没有登录~", Toast.LENGTH_LONG).show();
			} else {
			Intent intent = new Intent(getActivity(),VIPStructureActivity.class);
			startActivity(intent);
			}
			break;
		// Works in any login state. Each tap starts a new VersionCheckThread, with true as its
		// flag.
		case R.id.ll_update:
			Thread vt = new VersionCheckThread(this, true);
			vt.start();
			break;
		case R.id.rl_about://关于我们
			Intent intent = new Intent(getActivity(),AboutOurActivity.class);
			startActivity(intent);
			break;

		// The scan view is hidden in onCreateView, but its listener is set. Its result returns to
		// onActivityResult with request code 1.
		case R.id.txtScan:
			Intent openCameraIntent = new Intent(getActivity(),MipcaActivityCapture.class);
			startActivityForResult(openCameraIntent, 1);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The policy applies to the thread running onCreate and only logs disk writes and network
		// use. The VM policy below logs leaked SQLite objects process-wide.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskWrites().detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		StrictMode
				.setVmPolicy(new StrictMode.VmPolicy.Builder()
						.detectLeakedSqlLiteObjects().penaltyLog().build());
		// 加载本地xml
		userPrefs = new PrefsHelper(getActivity(), prefsName);
		dbHelper = new DbHelper(getActivity());
		// Opened here rather than in onCreateView, so the database stays open while the cached
		// view is reused.
		database = dbHelper.getWritableDatabase();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so the cached view is removed from its old container
		// before it is returned for reattachment.
		if (rootView != null) {//缓存存在，直接返回
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {//创建视图
			rootView = inflater.inflate(R.layout.fargment_tab_member, null);
			titleView = (TextView) rootView.findViewById(R.id.txtTitle);
			scanView = (TextView) rootView.findViewById(R.id.txtScan);
			loginLayout = (RelativeLayout) rootView.findViewById(R.id.lay_login);
			memberText = (TextView) rootView.findViewById(R.id.tv_member);
			balanceView = (TextView) rootView.findViewById(R.id.textView1);
			pointsView = (TextView) rootView.findViewById(R.id.textView2);
			logoutView = (TextView) rootView.findViewById(R.id.tv_logout);
			
			myOrderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myorder);
			qrCodeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_qrcode);
			bonusLayout = (RelativeLayout) rootView.findViewById(R.id.ll_bonus);
			memberLayout = (RelativeLayout) rootView.findViewById(R.id.ll_member);
			qrCodeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_qrcode);
			aboutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_about);
			updateLayout = (RelativeLayout) rootView.findViewById(R.id.ll_update);
			updateButton = (ImageButton) rootView.findViewById(R.id.img_update);			
			dealLayout = (RelativeLayout) rootView.findViewById(R.id.ll_deal);
			accountsLayout = (RelativeLayout) rootView.findViewById(R.id.ll_accounts);
			hongbaoLayout = (RelativeLayout) rootView.findViewById(R.id.ll_hongbao);
			// Starts hidden; only checkUpdate makes it visible.
			updateButton.setVisibility(View.GONE);
			//标题
			titleView.setText("个人中心");
			scanView.setVisibility(View.GONE);
			scanView.setOnClickListener(this);
			//控件监听响应
			myOrderLayout.setOnClickListener(this);
			qrCodeLayout.setOnClickListener(this);
			logoutView.setOnClickListener(this);
			loginLayout.setOnClickListener(this);
			
			updateLayout.setOnClickListener(this);
			
			aboutLayout.setOnClickListener(this);
			bonusLayout.setOnClickListener(this);	
			memberLayout.setOnClickListener(this);
			dealLayout.setOnClickListener(this);
			accountsLayout.setOnClickListener(this);
			hongbaoLayout.setOnClickListener(this);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Closes the database opened in onCreate. The logout case checks isOpen before deleting.
		database.close();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Credentials are re-read each time the fragment starts, so a login made in another
		// activity shows here on return.
		userNo = userPrefs.getString("userNO", "");
		userId = userPrefs.getString("userID", "");
		if ("".equals(userId)) {
			memberText.setText("点此登录");
		} else {
			memberText.setText(userNo);
		}
		if (!"".equals(userId)) {
			LoadingDialog.show(getActivity(), "加载中…");
			// 开启线程加载
			startUserInfoLoad();
		}
		// The version check runs off the main thread because it fetches from the network. Its
		// result reaches the button through downloadHandler.
		new Thread(new Runnable() {
			public void run() {
				checkUpdate();
			}
		}).start();
	}

}
