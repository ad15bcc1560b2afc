/*
 * Opens DetailsByProductActivity for the tapped product, passing its goods id and name in a bundle
 * under ID and NAME.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ProductsByMainFlagItemClickListener implements AdapterView.OnItemClickListener {
	final ProductsByMainFlagActivity activity;

	ProductsByMainFlagItemClickListener(ProductsByMainFlagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DetailsByProductActivity.class);
		Bundle bundle = new Bundle();

		// position indexes moreProducts directly, so the grid's rows must map one to one onto that
		// list.
		bundle.putString("ID", activity.moreProducts.get(position).getgId());
		bundle.putString("NAME", activity.moreProducts.get(position).getGoodsName());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
