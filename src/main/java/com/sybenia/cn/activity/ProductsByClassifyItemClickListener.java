/*
 * Opens the product-details screen for a tapped cell of the category grid, passing the product's
 * id and name as the ID and NAME extras.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ProductsByClassifyItemClickListener implements AdapterView.OnItemClickListener {
	final ProductsByClassifyActivity activity;
	
	ProductsByClassifyItemClickListener(ProductsByClassifyActivity productsByClassifyActivity){
		this.activity = productsByClassifyActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DetailsByProductActivity.class);
		Bundle bundle = new Bundle();
		// position indexes activity.products, which the classify handler replaces on a first load
		// and appends to otherwise.
		bundle.putString("ID", activity.products.get(position).getgId());
		bundle.putString("NAME", activity.products.get(position).getGoodsName());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
