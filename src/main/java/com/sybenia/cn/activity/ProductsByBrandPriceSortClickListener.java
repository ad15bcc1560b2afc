/*
 * Re-sorts the brand grid by the chosen price order and reloads it from the first page.
 */
package com.sybenia.cn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.view2.LoadingDialog;

class ProductsByBrandPriceSortClickListener implements AdapterView.OnItemClickListener {
	final ProductsByBrandActivity activity;
	
	ProductsByBrandPriceSortClickListener(ProductsByBrandActivity productsByBrandActivity){
		this.activity = productsByBrandActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LoadingDialog.show(activity, "加载中…");
		
		// position indexes priceSortList. The item's id, not its name, becomes priceOrdering.
		activity.priceOrdering = activity.priceSortList.get(position).getId();
		activity.priceSortView.setText(activity.priceSortList.get(position).getName());
		// Reset before loadPage, since the load task copies firstLoad when it is created. True
		// makes the handler replace products and close the dialog shown above.
		activity.pageNumber = 1;
		activity.firstLoad = true;
		activity.loadPage(activity.pageNumber);
		activity.collapsePrice();
	}
}
