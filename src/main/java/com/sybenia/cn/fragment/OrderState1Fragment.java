/*
 * Shows a pull-to-refresh list of the member's orders, loaded one page at a time. Whenever the
 * fragment becomes visible to the user, or a result arrives for request code 2, it resets to page
 * 1 in refresh mode and starts OrderState1LoadTask on a new thread. The refresh and last-item
 * listeners are both given this fragment. buildOrderItems turns one page of order groups into rows
 * (a top row, one row per product and a footer row per order) and sends them to handler.
 * bindAdapter wraps displayItems in an ItemListAdapter on the list.
 */
package com.sybenia.cn.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.adapter.ItemListAdapter;
import com.sybenia.cn.view.ViewFactory;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.view2.OrderFooterItem;
import com.sybenia.cn.view2.OrderProductItem;
import com.sybenia.cn.view2.OrderTopItem;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshListView;
import com.sybenia.cn.vo.OrderContents;
import com.sybenia.cn.vo.OrderGroup;
import com.sybenia.cn.vo.OrderRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

public class OrderState1Fragment extends Fragment {
	/**
	 * Assigned in onCreate, so a later fragment replaces it.
	 */
	public static OrderState1Fragment instance = null;
	private View rootView;
	ListView listView;
	public static String prefsName = "member";
	PrefsHelper prefs = null;
	String userId;
	ItemListAdapter orderAdapter;
	LinearLayout noDataLayout;
	/**
	 * page is the page to load, and isRefresh says whether its rows replace the list or extend it.
	 * Every full reload sets them back to 1 and true.
	 */
	int page = 1;
	boolean isRefresh = true;

	/**
	 * Runs on the fetch thread with its own load's answer, page and refresh mode, and only builds
	 * that page's items; the handler puts them into displayItems on the main thread. Results go
	 * through handler.arg1. It is 2 when the first page has no orders, 1 when the list is to be
	 * replaced, and 3 when a page is to be appended.
	 */
	final void buildOrderItems(OrderRes orderRes, int page, boolean isRefresh) {
		ArrayList<OrderGroup> orderGroups = orderRes.getOrderList();
		// Only an empty first page reports no data. An empty later page falls through and sends an
		// empty list, so page 3 with no groups gives arg1 3 and zero rows.
		if (orderGroups.size()==0&&page==1) {
			Message message = Message.obtain();
			message.arg1 = 2;
			handler.sendMessage(message);
			return;
		}
		List<ViewFactory> orderItems = new ArrayList<ViewFactory>();
		ArrayList<OrderContents> orderContents = new ArrayList<OrderContents>();
		int count;
		for (int i = 0; i < orderGroups.size(); i++) {
			// 构造当前订单组的项目
			List<ViewFactory> oneOrderItems = new ArrayList<ViewFactory>();
			orderContents = orderGroups.get(i).getDetailList();
			// A fresh OrderGroup gets copies of the id, number and status. The same object goes to
			// the top, product and footer rows, and its count and price totals are filled in after
			// the product rows are built.
			OrderGroup orderGroup = new OrderGroup();
			orderGroup.setId(orderGroups.get(i).getId());
			orderGroup.setOrderNumber(orderGroups.get(i).getOrderNumber());
			orderGroup.setStatuts(orderGroups.get(i).getStatuts());
			oneOrderItems.add(new OrderTopItem(orderGroup));
			count = 0;
			for (int j = 0; j < orderContents.size(); j++) {
				// count adds up the quantities of every product in the group, so lines of 2 and 3
				// give sums of 5.
				count+=orderContents.get(j).getCounts();
				OrderContents product = new OrderContents();
				product.setGoodsName(orderContents.get(j).getGoodsName());
				product.setCounts(orderContents.get(j).getCounts());
				product.setGoodsSpecName(orderContents.get(j)
						.getGoodsSpecName());
				product.setPriceCash(orderContents.get(j).getPriceCash());
				product.setPriceShoping(orderContents.get(j)
						.getPriceShoping());
				product.setImageUrl(orderContents.get(j).getImageUrl());
				oneOrderItems.add(new OrderProductItem(getActivity(),
						orderGroup, product, 1));
			}
			orderGroup.setSums(count);
			orderGroup.setPayPrice(orderGroups.get(i).getPayPrice());
			orderGroup.setPriceCashTotal(orderGroups.get(i).getPriceCashTotal());
			orderGroup.setPriceShopingTotal(orderGroups.get(i).getPriceShopingTotal());
			orderGroup.setTotalSendPrice(orderGroups.get(i).getTotalSendPrice());
			oneOrderItems.add(new OrderFooterItem(getActivity(), orderGroup, 1));
			// Each group adds one top row, one row per product and one footer row, so groups with
			// 3 products and 1 product give 5 + 3 = 8 rows.
			orderItems.addAll(oneOrderItems);// 把本组数据加入大的数据数组中
		}
		Message message = Message.obtain();
		// A refresh replaces displayItems with this page. Appending needs displayItems to exist
		// already from an earlier refresh.
		message.obj = orderItems;
		if (isRefresh) {
			message.arg1 = 1;
		} else if (!isRefresh) {
			message.arg1 = 3;
		}
		handler.sendMessage(message);
	}
	final void loadOrders(int page) {
		  new Thread(new OrderState1LoadTask(this,page)).start();
	  }
	@SuppressLint("HandlerLeak")
	private Handler handler = new OrderState1Handler(this);
		public Handler refreshHandler = new OrderState1ToastHandler(this);
	PullToRefreshListView refreshListView;
	List<ViewFactory> displayItems;

	/**
	 * Each call builds a new adapter over the current displayItems and replaces the one on the
	 * list.
	 */
	final void bindAdapter() {
		 orderAdapter = new ItemListAdapter(getActivity(),displayItems);
		listView.setAdapter(orderAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are ignored here.
		if (requestCode == 2) {
			LoadingDialog.show(getActivity(), "加载中…");
			isRefresh = true;
			page = 1;
			loadOrders(page);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		prefs = new PrefsHelper(getActivity(), prefsName);
		userId = prefs.getString("userID", "");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.order_list_item, null);
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.ex_order);
			// The rows go into the inner ListView of the pull-to-refresh widget, and listView
			// holds that inner view.
			listView=refreshListView.getRefreshableView();
			noDataLayout = (LinearLayout) rootView.findViewById(R.id.nodata);
			refreshListView.setOnRefreshListener(new OrderState1RefreshListener(this));
			refreshListView.setOnLastItemVisibleListener(new OrderState1LoadMoreListener(this));
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This runs on every switch to visible, so each return to the fragment reloads from page 1
		// with a loading dialog. Becoming hidden does nothing.
		if (isVisibleToUser) {
			LoadingDialog.show(getActivity(), "加载中…");
			isRefresh = true;
			page = 1;
			loadOrders(page);
		}
	}
}
