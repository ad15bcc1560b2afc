/*
 * Opens the product details screen for the tapped goods row, passing that item's ID and name from
 * activity.packageRes.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class PackageGoodsClickListener implements AdapterView.OnItemClickListener {

	private final PackageDetailsActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            调用者，即宿主
	 */
	PackageGoodsClickListener(PackageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳转到产品详情界面，参数为该产品ID
		Intent intent = new Intent(activity, DetailsByProductActivity.class);
		Bundle bundle = new Bundle();
		// The row position indexes packageRes.getGoodsList() directly, so the list must be shown
		// in the same order as that goods list.
		bundle.putString("ID", activity.packageRes.getGoodsList().get(position).getgId());
		bundle.putString("NAME", activity.packageRes.getGoodsList().get(position)
				.getGoodsName());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
