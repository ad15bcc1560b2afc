package com.sybenia.cn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.view2.LoadingDialog;

class ProductsByMainClassifyPriceSortClickListener implements AdapterView.OnItemClickListener {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyPriceSortClickListener(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Handler case 2 closes this dialog, and firstLoad true below leads there.
		LoadingDialog.show(activity, "加载中…");
		
		// position indexes priceSortList. The item's id, not its name, becomes priceOrdering.
		activity.priceOrdering = activity.priceSortList.get(position).getId();
		activity.priceTab.setText(activity.priceSortList.get(position).getName());
		activity.page = 1;
		activity.firstLoad = true;
		activity.loadProducts(activity.page);
		activity.hidePriceList();
	}
}
