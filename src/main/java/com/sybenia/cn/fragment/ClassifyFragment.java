/*
 * Shows a product screen with three tabs, each of which opens its own drop-down filter list. The
 * filter data is built in onCreate, and onCreateView binds it to the lists through adapters.
 * Clicking a tab opens that list with an entry animation and closes the other two, so at most one
 * list is open after any click. The root view is inflated once and then reused on later
 * onCreateView calls.
 */
package com.sybenia.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybenia.cn.adapter.ClassifyFilterAdapter;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.cn.vo.Classify;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends Fragment implements View.OnClickListener {
	// 布局视图
	private View rootView;
	/**
	 * Tab labels; they are the only views wired to onClick.
	 */
	private TextView classifyTab;
	private TextView salesTab;
	private TextView priceTab;
	/**
	 * Drop-down lists, each fed by one adapter and shown or hidden by the matching show and hide
	 * methods.
	 */
	private ListView classifyList;
	private ListView salesList;
	private ListView priceList;
	/**
	 * The inner GridView, taken from the pull-to-refresh wrapper through getRefreshableView.
	 */
	private GridView productGrid;
	// 数据
	List<Classify> healthFilters;
	/**
	 * The sales and price filter lists hold two entries each; healthFilters holds five.
	 */
	List<Classify> salesFilters;
	List<Classify> priceFilters;
	// 适配器
	private ClassifyFilterAdapter classifyAdapter;
	private ClassifyFilterAdapter salesAdapter;
	private ClassifyFilterAdapter priceAdapter;

	/**
	 * Each show method sets its own flag to true, and each hide method sets its flag to false.
	 */
	boolean classifyVisible = false;
	boolean salesVisible = false;
	boolean priceVisible = false;

	/**
	 * Clicking an open tab again replays the entry animation rather than closing it, because this
	 * never reads classifyVisible.
	 */
	private void showClassify() {
		classifyVisible = true;
		classifyList.setVisibility(View.VISIBLE);
		Animation animEntry = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_top_in);
		classifyList.setAnimation(animEntry);
		animEntry.start();
		// The other two lists get the exit animation even when they are already hidden.
		hideSales();
		hidePrice();
	}

	private void showSales() {
		salesVisible = true;
		salesList.setVisibility(View.VISIBLE);
		Animation animEntry = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_top_in);
		salesList.setAnimation(animEntry);
		animEntry.start();
		hideClassify();
		hidePrice();
	}

	private void showPrice() {
		priceVisible = true;
		priceList.setVisibility(View.VISIBLE);
		Animation animEntry = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_top_in);
		priceList.setAnimation(animEntry);
		animEntry.start();
		hideSales();
		hideClassify();
	}

	private void hideClassify() {
		classifyVisible = false;
		Animation animExit = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_top_out);
		classifyList.setAnimation(animExit);
		animExit.start();
		// The view is set to GONE right after the exit animation is attached.
		classifyList.setVisibility(View.GONE);
	}

	private void hideSales() {
		salesVisible = false;
		Animation animExit = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_top_out);
		salesList.setAnimation(animExit);
		animExit.start();
		salesList.setVisibility(View.GONE);
	}

	private void hidePrice() {
		priceVisible = false;
		Animation animExit = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_top_out);
		priceList.setAnimation(animExit);
		animExit.start();
		priceList.setVisibility(View.GONE);
	}

	/**
	 * 监听点击事件
	 * 
	 * @param v
	 *            被点击的view
	 */
	@Override
	public void onClick(View v) {
		// Clicks on any view other than the three tabs fall through and do nothing.
		switch (v.getId()) {
		case R.id.tv_classify:
			showClassify();
			break;
		case R.id.tv_sales:
			showSales();
			break;
		case R.id.tv_price:
			showPrice();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These lists must exist before onCreateView, because the adapters are built from them
		// there.
		healthFilters = new ArrayList<Classify>();
		salesFilters = new ArrayList<Classify>();
		priceFilters = new ArrayList<Classify>();
		// Ids run from "1" to "9" and stay distinct across all three lists.
		healthFilters.add(new Classify("1", "健康养生", ""));
		healthFilters.add(new Classify("2", "健康养生", ""));
		healthFilters.add(new Classify("3", "健康养生", ""));
		healthFilters.add(new Classify("4", "健康养生", ""));
		healthFilters.add(new Classify("5", "健康养生", ""));
		salesFilters.add(new Classify("6", "从高到低", ""));
		salesFilters.add(new Classify("7", "从低到高", ""));
		priceFilters.add(new Classify("8", "从高到低", ""));
		priceFilters.add(new Classify("9", "从低到高", ""));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 已创建过的视图从原父布局中移除后复用
		if (rootView != null) {
			// A view can have only one parent, so the reused root is detached before it is
			// returned for attaching again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {

			// 加载布局文件
			rootView = inflater.inflate(R.layout.fargment_classify, null);
			// 根据布局文件 - 实例化组件
			classifyTab = (TextView) rootView.findViewById(R.id.tv_classify);
			salesTab = (TextView) rootView.findViewById(R.id.tv_sales);
			priceTab = (TextView) rootView.findViewById(R.id.tv_price);
			classifyList = (ListView) rootView.findViewById(R.id.lv_classify);
			salesList = (ListView) rootView.findViewById(R.id.lv_sales);
			priceList = (ListView) rootView.findViewById(R.id.lv_price);
			productGrid = ((PullToRefreshGridView) rootView.findViewById(R.id.gv_product)).getRefreshableView();

			// 为组件设置监听
			classifyTab.setOnClickListener(this);
			salesTab.setOnClickListener(this);
			priceTab.setOnClickListener(this);
			// 列表适配
			classifyAdapter = new ClassifyFilterAdapter(getActivity(), healthFilters);
			salesAdapter = new ClassifyFilterAdapter(getActivity(), salesFilters);
			priceAdapter = new ClassifyFilterAdapter(getActivity(), priceFilters);
			classifyList.setAdapter(classifyAdapter);
			salesList.setAdapter(salesAdapter);
			priceList.setAdapter(priceAdapter);
		}
		return rootView;
	}

	/**
	 * 暂停
	 */
	@Override
	public void onPause() {
		// Only defers to the base class.
		super.onPause();
	}

}
