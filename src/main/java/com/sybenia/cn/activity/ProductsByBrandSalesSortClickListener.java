/*
 * Re-sorts the brand grid by the chosen sales order, reloading from page 1.
 */
package com.sybenia.cn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.view2.LoadingDialog;

class ProductsByBrandSalesSortClickListener implements AdapterView.OnItemClickListener {
	final ProductsByBrandActivity activity;
	
	ProductsByBrandSalesSortClickListener(ProductsByBrandActivity productsByBrandActivity){
		this.activity = productsByBrandActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LoadingDialog.show(activity, "加载中…");
		// position indexes salesSortList. Its id, not its name, is what the load task sends as
		// salesOrdering.
		activity.salesOrdering = activity.salesSortList.get(position).getId();
		activity.salesSortView.setText(activity.salesSortList.get(position).getName());
		// Page 1 as a first load, so the handler replaces products and closes the dialog.
		activity.pageNumber = 1;
		activity.firstLoad = true;
		activity.loadPage(activity.pageNumber);
		activity.collapseSales();
	}
}
