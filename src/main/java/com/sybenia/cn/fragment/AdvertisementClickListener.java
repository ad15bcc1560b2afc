/*
 * Opens the target of a tapped banner advertisement by looking up the ad at its fixed position in
 * the fragment's advertisements list. Type 3 starts the product details screen with the goods ID
 * and name as "ID" and "NAME" extras. Type 2 starts the web view screen with the ad's URL as
 * "URL". Any other type does nothing.
 */
package com.sybenia.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sybenia.cn.activity.DetailsByProductActivity;
import com.sybenia.cn.activity.ShowWebViewActivity;

class AdvertisementClickListener implements View.OnClickListener {

	final TabMainBannerAdapter adapter;
	private final int position;

	AdvertisementClickListener(TabMainBannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int adType = adapter.fragment.advertisements.get(position).getType();
		Intent pushIntent;
		if (adType == 3) {
			pushIntent = new Intent(adapter.fragment.getActivity(), DetailsByProductActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID", adapter.fragment.advertisements.get(position).getGoodsId());
			bundle.putString("NAME", adapter.fragment.advertisements.get(position).getgName());
			pushIntent.putExtras(bundle);
			adapter.fragment.startActivity(pushIntent);

		} else if (adType == 2) {
			pushIntent = new Intent(adapter.fragment.getActivity(), ShowWebViewActivity.class);
			pushIntent.putExtra("URL", adapter.fragment.advertisements.get(position).getUrl());
			adapter.fragment.startActivity(pushIntent);
		}
	}
}
