/*
 * Shows one package in detail. It reads the id from the launching intent, shows a loading dialog
 * and runs PackageLoadTask on a new thread, and the result comes back through loadHandler.
 * fillPackageInfo and fillImageSlider read packageRes, so they may run only after it has been
 * loaded. The banner adapter, page listener and auto-scroll task each receive this activity, which
 * holds the banner state they share: imageViews, dotViews and currentIndex. The buy button opens
 * settlement when a user id is stored and sends the user to login first otherwise.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.adapter.PackageProductAdapter;
import com.sybenia.cn.util.ImageLoader;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.PackageRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PackageDetailsActivity extends Activity implements View.OnClickListener {
	/**
	 * Name passed to PrefsHelper, so the session read here comes from the store named "member".
	 */
	public static String userType = "member";

	/**
	 * Both handlers are built at field time with this activity, so their messages can reach its
	 * fields and views.
	 */
	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new PackageBannerHandler(this);

	Handler loadHandler = new PackageDetailsHandler(this);
	private Button buyButton;
	private TextView packageNameView;
	private TextView priceView;
	private TextView originalPriceView;
	private TextView descriptionView;
	private GridView productGrid;
	private PackageProductAdapter productAdapter;
	/**
	 * Holds one ImageView per banner image, in the same order as dotViews. It is cleared in
	 * initViews and appended to in fillImageSlider.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();
	ViewPager imagePager;
	private ScheduledExecutorService slideExecutor;
	private ImageLoader imageLoader;
	private LinearLayout dotsLayout;
	private TextView titleView;
	String userId;
	List<Map<String, Object>> productItems = new ArrayList<Map<String, Object>>();
	List<View> dotViews = null;
	PackageRes packageRes;
	private ImageView backIcon;
	/**
	 * Index of the current banner page. It starts at 0, which matches the first dot being drawn as
	 * focused.
	 */
	int currentIndex = 0;
	PrefsHelper sessionStore = null;
	/**
	 * Taken from the intent extra "id". The buy actions send packageRes.getId() instead.
	 */
	String packageId;

	private void initViews() {
		// getExtras() is null when the intent has no extras, so the caller must always pass the
		// "id" extra or this line throws.
		packageId = getIntent().getExtras().getString("id");
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);

		backIcon.setOnClickListener(this);
		titleView.setText("套餐详情");

		imageLoader = new ImageLoader(this);

		imageViews.clear();
		imagePager = (ViewPager) findViewById(R.id.vp);

		packageNameView = (TextView) findViewById(R.id.tv_package);
		priceView = (TextView) findViewById(R.id.tv_price);
		originalPriceView = (TextView) findViewById(R.id.tv_price2);
		descriptionView = (TextView) findViewById(R.id.textView2);
		productGrid = (GridView) findViewById(R.id.gv_product);
		productGrid.setFocusable(false);

		buyButton = (Button) findViewById(R.id.myButton);
		buyButton.setOnClickListener(this);

		// Loading starts only after every view field is assigned, because the fill methods write
		// into those views.
		loadPackageData();
	}

	final void fillPackageInfo() {

		packageNameView.setText(packageRes.getName());
		// goodsCash is parsed as a float and divided by 100, so "12990" is shown as ￥129.9.
		priceView.setText("￥" + Float.valueOf(packageRes.getGoodsCash()) / 100);
		originalPriceView.setText("零售价：￥"
				+ Float.valueOf(packageRes.getGoodsCash()) / 100);
		// Literal "<br/>" tags are removed rather than turned into line breaks.
		descriptionView.setText(packageRes.getDescript().replace("<br/>", ""));

		productAdapter = new PackageProductAdapter(this,
				packageRes.getGoodsList());
		productGrid.setAdapter(productAdapter);

		productGrid.setOnItemClickListener(new PackageGoodsClickListener(this));
	}

	/**
	 * For each image path this builds a full-size FIT_XY ImageView, loaded by ImageLoader, and a
	 * dot of 15×15 px with 5 px side margins. Only index 0 gets the focused drawable, so three
	 * images give one focused dot and two normal ones. The dot layout is emptied first so that a
	 * repeated call does not stack dots.
	 */
	final void fillImageSlider() {
		dotViews = new ArrayList<View>();
		dotViews.clear();

		dotsLayout = (LinearLayout) findViewById(R.id.layout_dots);
		dotsLayout.removeAllViews();

		for (int i = 0; i < packageRes.getImgList().size(); i++) {

			ImageView iv = new ImageView(this);
			imageLoader.displayImage("http://www.shop.example"
					+ packageRes.getImgList().get(i), iv);

			iv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(iv);

			View dot = new View(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					15, 15);
			params.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(params);

			if (i == 0) {
				dot.setBackgroundResource(R.drawable.dot_focused);
			} else {
				dot.setBackgroundResource(R.drawable.dot_normal);
			}
			dotsLayout.addView(dot);
			dotViews.add(dot);
		}

		// The adapter is set after the loop so that it sees the complete imageViews list.
		BannerPagerAdapter adapter = new BannerPagerAdapter(this);
		imagePager.setAdapter(adapter);

		imagePager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	private void loadPackageData() {
		LoadingDialog.show(this, "加载中…");

		// The network work runs off the main thread, and the task receives this activity.
		new Thread(new PackageLoadTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 2 is handled, whatever the request code. userID is read again, and
		// settlement opens only if it is now non-empty.
		if (resultCode == 2) {
			userId = sessionStore.getString("userID", "");
			if (!"".equals(userId)) {
				Intent detailIntent = new Intent(PackageDetailsActivity.this,
						SettlementByPackageActivity.class);

				detailIntent.putExtra("ID", packageRes.getId());
				startActivity(detailIntent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.myButton:
			// An empty userId means no stored login. Login is started for a result with request
			// code 2, and onActivityResult then continues to settlement.
			if ("".equals(userId)) {
				Toast.makeText(this, "请先登录方可购买", Toast.LENGTH_LONG).show();
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivityForResult(loginIntent, 2);
			} else {
				Intent detailIntent = new Intent(PackageDetailsActivity.this,
						SettlementByPackageActivity.class);
				detailIntent.putExtra("ID", packageRes.getId());
				startActivity(detailIntent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_package_details);

		sessionStore = new PrefsHelper(this, userType);
		// userId is read once here. After this, only onActivityResult refreshes it.
		userId = sessionStore.getString("userID", "");
		initViews();
	}

	@Override
	protected void onStart() {
		// A new executor is made on each start, because onStop shuts the old one down and a
		// shut-down executor accepts no tasks. The first tick comes after 3 s, then one every 3 s.
		slideExecutor = Executors.newSingleThreadScheduledExecutor();
		slideExecutor.scheduleAtFixedRate(new BannerAutoScrollTask(this), 3, 3,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// shutdown stops further ticks while the screen is hidden, though a tick already running
		// may still finish.
		slideExecutor.shutdown();
		super.onStop();
	}

}
