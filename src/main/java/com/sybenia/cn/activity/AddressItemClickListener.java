/*
 * Returns the tapped address to the caller. The row's id, name, phone and address go into the
 * result intent with result code 2, and the list activity then closes.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressListActivity activity;

	AddressItemClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		// The position indexes activity.addresses directly, so that list must keep the same order
		// as the rows shown.
		bundle.putString("addrID", activity.addresses.get(position).getId());
		bundle.putString("name", activity.addresses.get(position).getName());
		bundle.putString("phone", activity.addresses.get(position).getPhone());
		bundle.putString("address", activity.addresses.get(position).getAddress());
		intent.putExtras(bundle);

		activity.setResult(2, intent);
		activity.finish();
	}
}
