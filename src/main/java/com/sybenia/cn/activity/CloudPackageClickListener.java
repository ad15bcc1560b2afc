/*
 * Handles a tap on a package's buy button by opening PackageDetailsActivity with the package id as
 * the extra "id". The position is fixed when the row is bound, and the list is read at tap time.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.view.View;

class CloudPackageClickListener implements View.OnClickListener {

	final CloudPackageAdapter adapter;
	private final int position;

	CloudPackageClickListener(CloudPackageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, PackageDetailsActivity.class);
		intent.putExtra("id", adapter.packages.get(position).getId());
		adapter.activity.startActivity(intent);
	}
}
