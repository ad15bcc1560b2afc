/*
 * Handles both links of an address row, choosing the action by the clicked view's id. Change opens
 * the edit screen prefilled with that address's fields, and delete passes the address id to the
 * fragment. Any other view id does nothing.
 */
package com.sybenia.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sybenia.cn.activity.EditAddressActivity;
import com.itxiaoniao.cn.sybenia.R;

public class AddressChangeDeleteListener implements View.OnClickListener {

	final AddressAdapter adapter;
	AddressViewHolder holder;
	int position;

	public AddressChangeDeleteListener(AddressAdapter adapter,
			AddressViewHolder holder, int position) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_change:

			Intent intent = new Intent(adapter.fragment.getActivity(),EditAddressActivity.class);
			Bundle bdl = new Bundle();
			// Along with TYPE 1, the edit screen gets the id, name, phone, address and tag of the
			// address at this position.
			bdl.putInt("TYPE", 1);
			bdl.putString("id", adapter.addresses.get(position).getId());
			bdl.putString("name", adapter.addresses.get(position).getName());
			bdl.putString("phone", adapter.addresses.get(position).getPhone());
			bdl.putString("address", adapter.addresses.get(position).getAddress());
			bdl.putInt("tag", adapter.addresses.get(position).getTag());

			intent.putExtras(bdl);
			adapter.fragment.startActivity(intent);

			break;

		case R.id.tv_delete:

			// Only the id is passed on; the fragment carries out the removal.
			adapter.fragment.removeAddress(adapter.addresses.get(position).getId());

			break;
		}

	}
}
