/*
 * Opens the product-details screen for a tapped cloud-area cell, passing the product's id and name
 * as the ID and NAME extras.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ProductsByCloudAreaItemClickListener implements AdapterView.OnItemClickListener {
	final ProductsByCloudAreaActivity activity;

	ProductsByCloudAreaItemClickListener(ProductsByCloudAreaActivity productsByCloudAreaActivity) {
		this.activity = productsByCloudAreaActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DetailsByProductActivity.class);
		Bundle bundle = new Bundle();
		// Reads moreProducts, the accumulated list the grid adapter shows, because products holds
		// only the last page received.
		bundle.putString("ID", activity.moreProducts.get(position).getgId());
		bundle.putString("NAME", activity.moreProducts.get(position).getGoodsName());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
