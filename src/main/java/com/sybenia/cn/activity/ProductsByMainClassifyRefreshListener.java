package com.sybenia.cn.activity;

import android.widget.GridView;

import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshBase;
import com.sybenia.cn.view.pulltorefresh.library.l;

class ProductsByMainClassifyRefreshListener implements l<GridView> {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyRefreshListener(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void a(PullToRefreshBase<GridView> refreshView) {
		// sortDefault plays the firstLoad role here. True makes the handler replace moreProducts
		// (arg1 2) rather than append.
		activity.page = 1;
		activity.sortDefault = true;
		activity.loadProducts(activity.page);
	}

	@Override
	public void b(PullToRefreshBase<GridView> refreshView) {
		
	}
}
