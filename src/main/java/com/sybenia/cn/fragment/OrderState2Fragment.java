/*
 * Lists the orders for one status in a pull-to-refresh list, one page at a time. startFetch runs
 * OrderState2LoadRunnable on a new thread. buildItems turns one page's OrderRes into rows and
 * posts them to handler with an arg1 code. bindAdapter wraps displayItems in an ItemListAdapter on
 * listView. pageNumber and firstLoad hold the paging state: becoming visible, or request code 2
 * coming back, resets them to 1 and true before fetching.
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

public class OrderState2Fragment extends Fragment {
	/**
	 * Assigned in onCreate, so it holds the most recently created instance of this fragment.
	 */
	public static OrderState2Fragment instance=null;
	private View rootView;
	
	ListView listView;

	PullToRefreshListView refreshView;
	
	String userId;
	
	public static String prefName = "member";
	
	PrefsHelper prefs = null;
	
	int pageNumber = 1;
	
	final int orderStatus=4;
	
	List<ViewFactory> displayItems;

	ItemListAdapter adapter;
	
	LinearLayout noDataView;
	
	/**
	 * When true, the next load started replaces displayItems instead of appending to it.
	 */
	boolean firstLoad=true;

	@SuppressLint("HandlerLeak")
	private Handler handler = new OrderState2Handler(this);

	/**
	 * Runs on the fetch thread with its own load's answer, page and firstLoad, and only builds that
	 * page's rows. The no-orders signal is sent only for page 1. An empty later page builds no rows
	 * and still reports arg1 3, so the list keeps what it had.
	 */
	final void buildItems(OrderRes orderRes, int pageNumber, boolean firstLoad) {		
		// olist must not be null; only an empty page 1 gets the no-orders code, and that message
		// carries no rows.
		ArrayList<OrderGroup> olist = orderRes.getOrderList();
		if (pageNumber == 1) {
			if (olist.size() == 0) {
				Message m = Message.obtain();
				m.arg1 = 2;
				handler.sendMessage(m);
				return;
			}
		}
		// Each order adds a top row, one row per product, then a footer, in response order. For
		// example, an order whose details have counts 2 and 3 adds 4 rows and gets sums 5.
		List<ViewFactory> allItems = new ArrayList<ViewFactory>();
		ArrayList<OrderContents> ilist = new ArrayList<OrderContents>();
		for (int i = 0; i < olist.size(); i++) {
			List<ViewFactory> items = new ArrayList<ViewFactory>();
			ilist = olist.get(i).getDetailList();
			OrderGroup order = new OrderGroup();
			order.setId(olist.get(i).getId());
			order.setOrderNumber(olist.get(i).getOrderNumber());
			order.setStatuts(olist.get(i).getStatuts());
			items.add(new OrderTopItem(order));
			int sums = 0;
			for (int j = 0; j < ilist.size(); j++) {
				sums += ilist.get(j).getCounts();
				OrderContents item = new OrderContents();
				item.setGoodsName(ilist.get(j).getGoodsName());
				item.setCounts(ilist.get(j).getCounts());
				item.setGoodsSpecName(ilist.get(j).getGoodsSpecName());
				item.setPriceCash(ilist.get(j).getPriceCash());
				item.setPriceShoping(ilist.get(j).getPriceShoping());
				item.setImageUrl(ilist.get(j).getImageUrl());
				// Every product row of one order shares the same order object; the constant 2 is
				// this fragment's value and is also given to the footer row.
				items.add(new OrderProductItem(getActivity(), order, item, 2));
			}

			// Totals go on order only after the product loop, when sums is complete; the footer,
			// created last, gets order with them already set.
			order.setSums(sums);
			order.setPayPrice(olist.get(i).getPayPrice());
			order.setPriceCashTotal(olist.get(i).getPriceCashTotal());
			order.setPriceShopingTotal(olist.get(i).getPriceShopingTotal());
			order.setTotalSendPrice(olist.get(i).getTotalSendPrice());
			items.add(new OrderFooterItem(getActivity(), order, 2));
			allItems.addAll(items);
		}

		// arg1: 1 = new list, 2 = no orders, 3 = page appended
		// The handler, on the main thread, replaces displayItems with this page (1) or appends it
		// (3).
		Message m = Message.obtain();
		m.obj = allItems;
		// This is the firstLoad parameter that the load passed in, not the field, so a later
		// change to the field cannot alter this message.
		if (firstLoad) {
			m.arg1 = 1;
		} else if (!firstLoad) {
			m.arg1 = 3;
		}
		handler.sendMessage(m);
	}

	final void startFetch(int pageNum) {
		// Each call starts its own thread with this fragment and the page to load; pageNumber
		// itself is not changed here.
		new Thread(new OrderState2LoadRunnable(OrderState2Fragment.this,pageNum)).start();
	}

	final void bindAdapter() {
		// Builds a new adapter on each call, so listView (set only in onCreateView) and
		// displayItems must already be set.
		adapter = new ItemListAdapter(getActivity(), displayItems);
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 reloads, starting again from page 1 so the result replaces the rows.
		if (requestCode == 2) {
			LoadingDialog.show(getActivity(), "加载中…");

			firstLoad = true;
			pageNumber = 1;
			startFetch(pageNumber);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		instance = this;
		prefs = new PrefsHelper(getActivity(), prefName);
		userId = prefs.getString("userID", "");
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
	
		// rootView is inflated once and reused; on later calls it is first removed from its old
		// parent, since a View that already has a parent cannot be added to another.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.order_list_item, null);
			
			refreshView = (PullToRefreshListView) rootView.findViewById(R.id.ex_order);
			
			listView = refreshView.getRefreshableView();

			noDataView = (LinearLayout) rootView.findViewById(R.id.nodata);
			
			
			refreshView.setOnRefreshListener(new OrderState2RefreshListener(this));
			refreshView.setOnLastItemVisibleListener(new OrderState2LoadMoreListener(this));
		}
		
		return rootView;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	    // Reloads page 1 each time the tab becomes visible, so rows from earlier pages are
	    // replaced rather than kept.
	    if (isVisibleToUser) {	
	    	
			LoadingDialog.show(getActivity(), "加载中…");
	    	
			firstLoad = true;
			pageNumber = 1;
			startFetch(pageNumber);       
	    }
    }
}
