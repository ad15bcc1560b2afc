/*
 * Home tab screen: the first onCreateView inflates and caches one view tree, binds its clickable
 * items to onClick, and calls setupBanner, which clears the banner list, attaches an empty pager
 * adapter and starts the first background load. Each load method starts a new thread running a
 * helper that is given this fragment, and the handler fields also hold the fragment, so
 * package-private state such as advertisements, recommends, brandRes and classifiedProducts is
 * shared with those helpers. The build methods read that state, so each one must run only after
 * its data has been filled in. onStart starts a banner auto-scroll task every 3 seconds and onStop
 * shuts it down, so the two must stay paired.
 */
package com.sybenia.cn.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.activity.BrandsListActivity;
import com.sybenia.cn.activity.CloudProductActivity;
import com.sybenia.cn.activity.CloudTransactionActivity;
import com.sybenia.cn.activity.ProductsByCloudAreaActivity;
import com.sybenia.cn.activity.ProductsByMainClassifyActivity;
import com.sybenia.cn.activity.ProductsByMainFlagActivity;
import com.sybenia.cn.activity.SearchActivity;
import com.sybenia.cn.activity.ShoppingCartActivity;
import com.sybenia.cn.adapter.BrandMoreAdapter;
import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.adapter.RecommendAdapter;
import com.sybenia.cn.util.ImageLoader;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.view2.MyScrollView;
import com.sybenia.cn.view2.ScrollListener;
import com.sybenia.cn.vo.Advertisement;
import com.sybenia.cn.vo.AdvertisementRes;
import com.sybenia.cn.vo.BrandRes;
import com.sybenia.cn.vo.Classify;
import com.sybenia.cn.vo.ClassifyRes;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;
import com.sybenia.cn.vo.Recommend;
import com.sybenia.cn.vo.RecommendRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;

/**
 * 首页
 *
 */
public class TabMainFragment extends Fragment implements View.OnClickListener, ScrollListener {

	/**
	 * Reports every scroll position to onScroll, because onCreateView registers this fragment as
	 * its listener.
	 */
	private MyScrollView scrollView;// 自定义scrollview
	/**
	 * Set up in onCreate with the error logo shown while bitmaps load.
	 */
	private FinalBitmap bitmapLoader;// 图片下载

	/**
	 * Inflated only on the first onCreateView and returned again on later calls, so the data loads
	 * only once per fragment instance.
	 */
	private View rootView; // 缓存Fragment view
	/**
	 * Receives an adapter twice: an empty one in setupBanner and a new one in buildBannerDots once
	 * bannerImages is filled.
	 */
	ViewPager bannerPager;// 广告页面PAGER
	private ImageView shareView; // 分享
	private ImageLoader imageLoader;
	/**
	 * Holds productTabGroup while the scroll position is at or past threshold.
	 */
	private LinearLayout topLayout;
	/**
	 * Holds productTabGroup while the scroll position is below threshold.
	 */
	private LinearLayout middleLayout;
	LinearLayout bottomLayout;
	private TextView checkMoreView;
	// 首页分类按钮
	private LinearLayout classifyLayout1;
	private LinearLayout classifyLayout2; // 云商区 
	private LinearLayout classifyLayout3; // 云交易
	private LinearLayout classifyLayout4;
	private LinearLayout classifyLayout5;
	private LinearLayout classifyLayout6;
	private LinearLayout classifyLayout7;
	private LinearLayout classifyLayout8; // 精品推荐
	private LinearLayout classifyLayout9; // 品牌县货
	private LinearLayout classifyLayout10;
	private TextView searchView; // 搜索框

	List<Classify> classifies;
	int selectedIndex;
	List<Advertisement> advertisements; // 广告数据
	AdvertisementRes advertisementRes; // 广告数据
	RecommendRes recommendRes;
	List<Recommend> recommends ;

	private RecommendAdapter recommendAdapter;
	private GridView recommendGrid;

	private GridView brandGrid;
	BrandRes brandRes ;
	private BrandMoreAdapter brandAdapter;
	
	private RadioGroup productTabGroup;
	private GridView productGrid;
	ProductAdapter productAdapter;
	ProductRes productRes;
	List<Product> products;
	List<Product> classifiedProducts ;
	
	String classifyName;
	String classifyId;
	ClassifyRes classifyRes;
	/**
	 * One ImageView per advertisement, added by buildBannerDots and emptied only by setupBanner.
	 */
	List<ImageView> bannerImages = new ArrayList<>();

	int bannerIndex = 0;
	List<Map<String, Object>> itemMaps = new ArrayList<Map<String, Object>>();
	/**
	 * Kept in step with bannerImages: the same index gives the same advertisement, and index 0
	 * starts with the focused drawable.
	 */
	List<View> dotViews = null;// 标记点
	private LinearLayout dotsLayout; // 标记点布局

	int pageSize = 4;
	int pageIndex = 1;
	int pageCount = 0;

	/**
	 * Scroll position in pixels where onScroll moves the tabs; while it is 0, every scrollY of 0
	 * or more counts as past it.
	 */
	int threshold = 0;
	/**
	 * A third of the display width in pixels, set in onCreate; for example, a width of 1080 gives
	 * 360.
	 */
	int thirdScreenWidth = 0;
	boolean  replaceProducts = true;
	
	private int scrollOffset = 0;

	/**
	 * Each handler holds this fragment, so the messages it handles can reach the fields and views
	 * here.
	 */
	@SuppressLint("HandlerLeak")
	Handler productHandler = new TabMainProductHandler(this);
	Handler dataHandler = new TabMainMessageHandler(this);

	@SuppressLint("HandlerLeak")
	Handler bannerHandler = new TabMainBannerHandler(this);

	/**
	 * 导入广告数据 
	 */
	private void setupBanner() {
		// Empties the list before the first adapter is attached, so the pager starts with no stale
		// pages.
		bannerImages.clear();
		// Gives the pager an adapter before any data arrives, and buildBannerDots replaces it
		// later.
		bannerPager.setAdapter(new TabMainBannerAdapter(this));
		// Runs last, after the list is cleared and the adapter is set, so results from the thread
		// find both ready.
		loadHomeData();
	}

	/**
	 * 绑定首页按钮
	 * 
	 * @param v
	 */
	private void bindClassifyLayouts(View v) {
		// Every id must exist in the inflated layout, or the setOnClickListener calls below throw.
		classifyLayout1 = (LinearLayout) v.findViewById(R.id.layout_classify1);
		classifyLayout2 = (LinearLayout) v.findViewById(R.id.layout_classify2);
		classifyLayout3 = (LinearLayout) v.findViewById(R.id.layout_classify3);
		classifyLayout4 = (LinearLayout) v.findViewById(R.id.layout_classify4);
		classifyLayout5 = (LinearLayout) v.findViewById(R.id.layout_classify5);
		classifyLayout6 = (LinearLayout) v.findViewById(R.id.layout_classify6);
		classifyLayout7 = (LinearLayout) v.findViewById(R.id.layout_classify7);
		classifyLayout8 = (LinearLayout) v.findViewById(R.id.layout_classify8);
		classifyLayout9 = (LinearLayout) v.findViewById(R.id.layout_classify9);
		classifyLayout10 = (LinearLayout) v.findViewById(R.id.layout_classify10);

		// All ten items send their clicks to onClick, which picks an action by view id.
		classifyLayout1.setOnClickListener(this);
		classifyLayout2.setOnClickListener(this);
		classifyLayout3.setOnClickListener(this);
		classifyLayout4.setOnClickListener(this);
		classifyLayout5.setOnClickListener(this);
		classifyLayout6.setOnClickListener(this);
		classifyLayout7.setOnClickListener(this);
		classifyLayout8.setOnClickListener(this);
		classifyLayout9.setOnClickListener(this);
		classifyLayout10.setOnClickListener(this);
	}
	
	/**
	 * 异步加载首页商品数据
	 * @param classifyId
	 */
	final void loadProductPage(String classifyId, int pageIndex){
		// Starts a new thread on each call, with the category id and page number passed in rather
		// than read from the fields.
		Thread loadProductThread = new Thread(new TabMainGoodsRunnable(this, classifyId, pageIndex));
		loadProductThread.start();
	}
	
	/**
	 * 构建广告标记点
	 */
	final void buildBannerDots() {
		// Makes a new list on each call, so earlier dots are dropped and not added to.
		dotViews = new ArrayList<View>();
		dotViews.clear();
		dotsLayout = (LinearLayout) rootView.findViewById(R.id.layout_dots);
		// Clears the old dots, so calling this again does not double them.
		dotsLayout.removeAllViews();
		// Adds one page image and one dot per advertisement; 3 advertisements give 3 images and 3
		// dots, and only the first dot is focused.
		for (int i = 0; i < advertisements.size(); i++) {
			ImageView itemview = new ImageView(getActivity());
			// Adds the advertisement's logo path to a fixed host prefix to form the image URL.
			String url = "http://www.shop.example" + advertisements.get(i).getLogoImg();
			imageLoader.displayImage(url, itemview);
			itemview.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			itemview.setScaleType(ImageView.ScaleType.FIT_XY);
			this.bannerImages.add(itemview);

			View dotView = new View(getActivity());
			// Size and margins are raw pixels, so each dot takes 15 + 5 + 5 = 25 px of width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(params);
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.dot_focused);
			} else {
				dotView.setBackgroundResource(R.drawable.dot_normal);
			}

			dotsLayout.addView(dotView);
			dotViews.add(dotView);
		}

		// A new adapter makes the pager read the list that was just filled.
		bannerPager.setAdapter(new TabMainBannerAdapter(this));
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}
	
	/**
	 * 构造RECOMMEND GRID VIEW
	 */
	final void initRecommendGrid() {
		recommendGrid = (GridView) rootView.findViewById(R.id.gv_recommend);
		// The recommends list must be set before this runs, because the adapter wraps whatever
		// reference it holds now.
		recommendAdapter = new RecommendAdapter(getActivity(), recommends);
		recommendGrid.setAdapter(recommendAdapter);
		recommendGrid.setOnItemClickListener(new TabMainRecommendClickListener(this));
	}
	
	/**
	 * 构造BRAND GRID VIEW
	 */
	final void initBrandGrid() {
		brandGrid = (GridView) rootView.findViewById(R.id.gv_brand);
		// Needs brandRes to be non-null, so it can only run after the brand data has loaded.
		brandAdapter = new BrandMoreAdapter(getActivity(), brandRes.getBrandsList());
		brandGrid.setAdapter(brandAdapter);
		brandGrid.setOnItemClickListener(new TabMainBrandClickListener(this));
	}
	
	/**
	 * 构造产品展示GRID VIEW
	 */
	final void initProductGrid() {
		productTabGroup = (RadioGroup) rootView.findViewById(R.id.myRodioGroup);
		productGrid = (GridView) rootView.findViewById(R.id.gv_product);
		// Wraps classifiedProducts, so that list must be filled before this runs.
		productAdapter = new ProductAdapter(getActivity(),classifiedProducts);
		productGrid.setAdapter(productAdapter);
		productAdapter.notifyDataSetChanged();
		productGrid.setOnItemClickListener(new TabMainProductClickListener(this));
		// Switching the product tab is passed to a helper that holds this fragment.
		productTabGroup.setOnCheckedChangeListener(new TabMainRadioCheckListener(this));
	}

	private void loadHomeData() {
		Thread loadThread = new Thread(new TabMainLoadRunnable(this));
		loadThread.start();
	}

	/**
	 * 异步加载云商云讯数据
	 */
	final void loadRecommendData() {
		Thread loadThread = new Thread(new TabMainAdgroupRunnable(this));
		loadThread.start();
	}

	/**
	 * 异步加载品牌县货数据
	 */
	final void loadBrandData() {
		Thread loadThread = new Thread(new TabMainBrandsRunnable(this));
		loadThread.start();
	}

	/**
	 * 异步加载 查看更多数据
	 */
	final void loadProductData() {
		Thread loadThread = new Thread(new TabMainClassifyRunnable(this));
		loadThread.start();
	}

	/**
	 * 分享App
	 */
	private void shareApp() {
		// Points to the launcher icon through an android.resource URI built from the package name.
		Uri imgUri = Uri.parse("android.resource://"
				+ getActivity().getPackageName() + "/drawable/ic_launcher");

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT,"示例小店");
		intent.putExtra(Intent.EXTRA_TEXT,"示例小店示例小店示例小店示例小店示例小店示例小店");
		intent.putExtra(Intent.EXTRA_STREAM, imgUri);
		// A wildcard type lets the chooser list any app that accepts a send with text and a
		// stream.
		intent.setType("*/*");
		startActivity(Intent.createChooser(intent, getResources().getText(R.string.app_name)));
	}

	@Override
	public void onScroll(int scrollY) {
		// 滚动超过阈值时把分类标签移到顶部布局
		if (scrollY >= threshold) {
			// Moves the tabs only when they sit in the other layout; adding a view that still has
			// a parent throws, and this check also skips needless moves.
			if (productTabGroup.getParent() != topLayout) {
				middleLayout.removeView(productTabGroup);
				topLayout.addView(productTabGroup);
			}
		} else {
			if (productTabGroup.getParent() != middleLayout) {
				topLayout.removeView(productTabGroup);
				middleLayout.addView(productTabGroup);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Items 4 to 7 only show a toast; ids that are not listed do nothing.
		switch (v.getId()) {
		case R.id.tv_search:// 搜索
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.iv_share://分享
			shareApp();
			break;
		case R.id.checkMore:// 查看更多
			Intent mainClassifyActIntent = new Intent(getActivity(),
					ProductsByMainClassifyActivity.class);
			Bundle b = new Bundle();
			// Sends the current category id and name, which stay null until something sets them.
			b.putString("classifyID", this.classifyId);
			b.putString("classifyName", this.classifyName);
			mainClassifyActIntent.putExtras(b);
			startActivity(mainClassifyActIntent);
			break;
		case R.id.layout_classify1:
			startActivity(new Intent(getActivity(), CloudProductActivity.class));
			break;
		case R.id.layout_classify3:// 云交易
			startActivity(new Intent(getActivity(), CloudTransactionActivity.class));
			break;
		case R.id.layout_classify2:// 云商区
			startActivity(new Intent(getActivity(), ProductsByCloudAreaActivity.class));
			break;
		case R.id.layout_classify5:
			Toast.makeText(getActivity(), "功能正在更新,敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.layout_classify4:
			Toast.makeText(getActivity(), "功能正在更新,敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.layout_classify6:
			Toast.makeText(getActivity(), "功能正在更新,敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.layout_classify7:
			Toast.makeText(getActivity(), "功能正在更新,敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.layout_classify8:// 精品推荐
			Intent mainFlagActIntent = new Intent(getActivity(), ProductsByMainFlagActivity.class);
			Bundle data = new Bundle();
			// Opens the flag-based product list with a fixed flag key and its display name.
			data.putString("FLAG", "jingpin");
			data.putString("FLAGNAME", "精品推荐");
			mainFlagActIntent.putExtras(data);
			startActivity(mainFlagActIntent);
			break;
		case R.id.layout_classify9:// 品牌县货
			startActivity(new Intent(getActivity(), BrandsListActivity.class));
			break;
		case R.id.layout_classify10:// 购物车
			startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bitmapLoader = FinalBitmap.create(getActivity());
		bitmapLoader.configLoadingImage(R.drawable.errorlogo);
		// Integer division drops the remainder; a width of 1081 still gives 360.
		thirdScreenWidth = getActivity().getWindowManager()
				.getDefaultDisplay().getWidth() / 3;

	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {// 首页
		// A reused view must be detached from its old parent before it is returned, because a view
		// can have only one parent.
		if (rootView != null) {
			ViewGroup backgroundLayout = (ViewGroup) rootView.getParent();
			if (backgroundLayout != null)
				backgroundLayout.removeView(rootView);

		} else {
			imageLoader = new ImageLoader(getActivity());
			// Inflated with no parent, so the container passed in is not used.
			rootView = inflater.inflate(R.layout.fargment_tab_main, null);
			searchView = (TextView) rootView.findViewById(R.id.tv_search);
			shareView = (ImageView) rootView.findViewById(R.id.iv_share);

			// Shown before any load starts, while the data threads run.
			LoadingDialog.show(getActivity(), "加载中…");

			scrollView = (MyScrollView) rootView.findViewById(R.id.myScrollView);
			bannerPager = (ViewPager) rootView.findViewById(R.id.vp);
			topLayout = (LinearLayout) rootView.findViewById(R.id.layout1);
			middleLayout = (LinearLayout) rootView.findViewById(R.id.layout2);
			bottomLayout = (LinearLayout) rootView.findViewById(R.id.layout3);
			checkMoreView = (TextView) rootView.findViewById(R.id.checkMore);

			shareView.setOnClickListener(this);
			checkMoreView.setOnClickListener(this);
			searchView.setOnClickListener(this);
			scrollView.setOnScrollListener(this);
			// The helper gets this fragment when the window focus changes, once the layout is
			// attached.
			scrollView.getViewTreeObserver().addOnWindowFocusChangeListener(
					new TabMainWindowFocusListener(this));
			
			// Views are bound before setupBanner, because the banner setup uses bannerPager.
			bindClassifyLayouts(rootView);
			setupBanner();

		}

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		// A new executor is made on each start, because onStop shuts down the previous one and a
		// shut-down executor takes no new tasks.
		bannerScheduler = Executors.newSingleThreadScheduledExecutor();
		// 每隔3秒执行一次
		bannerScheduler.scheduleAtFixedRate(
				new BannerAutoScroller(this),3, 3, TimeUnit.SECONDS);

		super.onStart();
	}

	@Override
	public void onStop() {// 取消计时函数

		// Stops later auto-scroll runs while the fragment is not visible; onStart makes a new
		// scheduler.
		bannerScheduler.shutdown();
		super.onStop();
	}

	private ScheduledExecutorService bannerScheduler;

	
}
