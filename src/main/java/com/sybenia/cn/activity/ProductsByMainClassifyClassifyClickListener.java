/*
 * Switches the main-category grid to the tapped sub-category and reloads it from page 1.
 */
package com.sybenia.cn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.view2.LoadingDialog;

class ProductsByMainClassifyClassifyClickListener implements AdapterView.OnItemClickListener {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyClassifyClickListener(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LoadingDialog.show(activity, "加载中…");
		// position indexes classifyRes's list, the same list that handler case 1 gave the classify
		// adapter. Its id becomes subClassifyId, which the load task sends together with
		// classifyId.
		activity.subClassifyId = activity.classifyRes.getList().get(position).getId();
		activity.classifyTab.setText(activity.classifyRes.getList().get(position).getName());
		// Back to page 1 with firstLoad set, so the list is replaced.
		activity.page = 1;
		activity.firstLoad = true;
		activity.loadProducts(activity.page);
		activity.hideClassifyList();
	}
}
