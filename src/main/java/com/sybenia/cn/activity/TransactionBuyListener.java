/*
 * Opens IntegarlDetailsActivity for the tapped trade, passing its id, seller, point count and unit
 * price in a bundle. The price is divided by 100 in the same way the row shows it, so a stored 250
 * arrives as 2.5. The position is fixed when the row is bound.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TransactionBuyListener implements View.OnClickListener {

	final TransactionAdapter adapter;
	private final int position;

	TransactionBuyListener(TransactionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.activity, IntegarlDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("ID", adapter.integrals.get(position).getId());
		bundle.putString("seller", adapter.integrals.get(position).getSeller());
		bundle.putInt("count", adapter.integrals.get(position).getCount());
		float price = Float.valueOf(adapter.integrals.get(position).getPrice()) / 100;
		bundle.putFloat("price", price);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
