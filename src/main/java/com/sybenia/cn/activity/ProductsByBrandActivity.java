/*
 * Lists a brand's products in a pull-to-refresh grid with two drop-down sort lists, one for sales
 * and one for price. onCreate finds the views, fills the sort lists and calls loadPage with page
 * 1. loadPage runs ProductsByBrandLoadTask on a new thread, and results come back through
 * loadHandler. Refresh, reaching the last item, picking a sort entry and tapping a product are
 * each handled by a listener class built with this activity. That activity holds the
 * package-visible state those listeners can use: pageNumber, loading, the ordering strings and the
 * product lists. At most one sort list is open at a time, because opening one collapses the other.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybenia.cn.adapter.ClassifyFilterAdapter;
import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.cn.vo.Classify;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ProductsByBrandActivity extends Activity implements
		View.OnClickListener {
	FinalBitmap bitmapLoader;

	private ImageView backIcon;
	private TextView titleView;
	TextView salesSortView;
	TextView priceSortView;

	private ListView salesListView;
	private ListView priceListView;
	PullToRefreshGridView productPullView;
	private GridView productGridView;

	private ClassifyFilterAdapter salesSortAdapter;
	private ClassifyFilterAdapter priceSortAdapter;
	List<Classify> salesSortList;
	List<Classify> priceSortList;

	ProductAdapter productGridAdapter;

	ProductRes productRes;
	List<Product> products;
	List<Product> loadedProducts;
	private String brandName;
	String brandId;
	String salesOrdering;

	boolean salesExpanded = false;
	boolean priceExpanded = false;
	boolean firstLoad = true;
	// Set while a page is being fetched; the handler clears it.
	boolean loading = false;

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new ProductsByBrandHandler(this);

	/**
	 * Starts empty, while salesOrdering has no initial value and stays null until assigned.
	 */
	String priceOrdering = "";
	/**
	 * The first page number is 1, and onCreate passes it to the first load.
	 */
	int pageNumber = 1;

	private void initViews() {
		// Shown before the first load, which onCreate starts after this method returns.
		LoadingDialog.show(this, "正在加载…");

		// FinalBitmap shows the loading drawable while each product image is fetched.
		bitmapLoader = FinalBitmap.create(this);
		bitmapLoader.configLoadingImage(R.drawable.loading);

		backIcon = (ImageView) findViewById(R.id.iv_back);
		// getStringExtra returns null when an extra is absent, so a missing "NAME" leaves the
		// title empty.
		brandId = getIntent().getStringExtra("ID");
		brandName = getIntent().getStringExtra("NAME");

		titleView = (TextView) findViewById(R.id.txtTitle);
		salesSortView = (TextView) findViewById(R.id.tv_sales);
		priceSortView = (TextView) findViewById(R.id.tv_price);

		salesListView = (ListView) findViewById(R.id.lv_sales);
		priceListView = (ListView) findViewById(R.id.lv_price);

		productPullView = (PullToRefreshGridView) findViewById(R.id.gv_product);
		// The pull view wraps a GridView, and the adapter and item clicks are set on that inner
		// grid.
		productGridView = productPullView.getRefreshableView();

		titleView.setText(brandName);
		backIcon.setOnClickListener(this);
		priceSortView.setOnClickListener(this);
		salesSortView.setOnClickListener(this);

		productPullView
				.setOnRefreshListener(new ProductsByBrandRefreshListener(this));
		productPullView
				.setOnLastItemVisibleListener(new ProductsByBrandLoadMoreListener(this));
	}

	final void loadPage(int pageIndex) {
		// Set on the calling thread before the worker starts, so a second trigger arriving before
		// the task ends already sees it.
		loading = true;
		new Thread(new ProductsByBrandLoadTask(this, pageIndex)).start();
	}

	private void initSortData() {
		salesSortList = new ArrayList<Classify>();
		priceSortList = new ArrayList<Classify>();

		// Ids "1" to "4" are distinct across both lists, though the label "从高到低" appears in both.
		salesSortList.add(new Classify("1", "从高到低", ""));
		salesSortList.add(new Classify("2", "默认", ""));

		priceSortList.add(new Classify("3", "从高到低", ""));
		priceSortList.add(new Classify("4", "从低到高", ""));

		salesSortAdapter = new ClassifyFilterAdapter(this, salesSortList);
		priceSortAdapter = new ClassifyFilterAdapter(this, priceSortList);
		salesListView.setAdapter(salesSortAdapter);
		priceListView.setAdapter(priceSortAdapter);

		salesListView
				.setOnItemClickListener(new ProductsByBrandSalesSortClickListener(
						this));
		priceListView
				.setOnItemClickListener(new ProductsByBrandPriceSortClickListener(
						this));
	}

	/**
	 * Builds the adapter over the current products list, so products must be assigned first. A
	 * newly assigned list needs another call.
	 */
	final void initGrid() {
		productGridAdapter = new ProductAdapter(this, products);
		productGridView.setAdapter(productGridAdapter);
		productGridView
				.setOnItemClickListener(new ProductsByBrandItemClickListener(
						this));
	}

	/**
	 * Shows the sales list with push_top_in and then collapses the price list, so opening sales
	 * while price is open swaps them.
	 */
	private void expandSales() {
		salesExpanded = true;
		salesListView.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_top_in);
		salesListView.setAnimation(animation);
		animation.start();

		collapsePrice();
	}

	private void expandPrice() {
		priceExpanded = true;
		priceListView.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_top_in);
		priceListView.setAnimation(animation);
		animation.start();

		collapseSales();
	}

	/**
	 * The flag is cleared first so the next header tap expands again. The view goes GONE right
	 * after push_top_out starts.
	 */
	final void collapseSales() {
		salesExpanded = false;
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_top_out);
		salesListView.setAnimation(animation);
		animation.start();
		salesListView.setVisibility(View.GONE);
	}

	final void collapsePrice() {
		priceExpanded = false;
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_top_out);
		priceListView.setAnimation(animation);
		animation.start();
		priceListView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.tv_sales:
			if (!salesExpanded) {
				expandSales();
			} else {
				collapseSales();
			}
			break;

		case R.id.tv_price:
			if (!priceExpanded) {
				expandPrice();
			} else {
				collapsePrice();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_by_classify);
		// initViews must run before initSortData, which sets adapters on the list views found
		// here. loadPage runs last.
		initViews();
		initSortData();
		loadPage(pageNumber);
	}

}
