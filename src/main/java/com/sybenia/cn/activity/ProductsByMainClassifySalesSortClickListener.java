package com.sybenia.cn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.view2.LoadingDialog;

class ProductsByMainClassifySalesSortClickListener implements AdapterView.OnItemClickListener {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifySalesSortClickListener(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Handler case 2 closes this dialog, and firstLoad true below leads there.
		LoadingDialog.show(activity, "加载中…");
		// position indexes salesSortList. The item's id, not its name, becomes salesOrdering.
		activity.salesOrdering = activity.salesSortList.get(position).getId();
		activity.salesTab.setText(activity.salesSortList.get(position).getName());
		activity.page = 1;
		activity.firstLoad = true;
		activity.loadProducts(activity.page);
		activity.hideSalesList();
	}
}
