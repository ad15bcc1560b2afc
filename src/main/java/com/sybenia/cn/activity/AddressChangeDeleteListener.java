/*
 * Handles clicks on an address row's delete and change views. Delete passes the row's address id
 * to the activity's deleteAddress; change opens EditAddressActivity with the address fields in a
 * bundle.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.itxiaoniao.cn.sybenia.R;

public class AddressChangeDeleteListener implements View.OnClickListener {

	final AddressListAdapter adapter;
	/**
	 * The row index is fixed when the listener is built. Each click reads adapter.addresses at
	 * this index, so the list must still hold it.
	 */
	int position;
	AddressViewHolder holder;

	public AddressChangeDeleteListener(AddressListAdapter adapter,
			AddressViewHolder holder, int position) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// One listener serves both views and branches on the clicked view's id; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.tv_delete:
			adapter.activity
					.deleteAddress(adapter.addresses.get(position).getId());
			break;
		case R.id.tv_change:
			Intent intent = new Intent(adapter.activity,
					EditAddressActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 1);// 1修改
			bundle.putString("id", adapter.addresses.get(position).getId());
			bundle.putString("name", adapter.addresses.get(position).getName());
			bundle.putString("phone", adapter.addresses.get(position)
					.getPhone());
			bundle.putString("address", adapter.addresses.get(position)
					.getAddress());
			bundle.putInt("tag", adapter.addresses.get(position).getTag());
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
