package com.sybenia.cn.view2;

import android.view.View;

/**
 * Routes a row tap to the item's openDetails, which picks the fragment by tabType.
 */
class ProductClickListener implements View.OnClickListener {
	final OrderProductItem item;
	
	ProductClickListener(OrderProductItem orderProductItem) {
		item = orderProductItem;
	}
	
	@Override
	public void onClick(View v) {
		item.openDetails();
	}
}
