/*
 * Binds the member's address list to ListView rows and wires each row's change and delete links.
 * Rows are recycled through a view holder stored as the row's tag. Every bind attaches fresh
 * listeners that carry the row's position, and each listener reaches the address and the owning
 * fragment through this adapter's list and fragment fields.
 */
package com.sybenia.cn.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenia.cn.vo.Address;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	/**
	 * The click listeners also read this list by position, so it must stay in step with what the
	 * ListView shows.
	 */
	List<Address> addresses;
	LayoutInflater inflater;
	Context context;
	/**
	 * Lets the click listeners start the edit screen and ask for removal through the fragment.
	 */
	final MemberAddressFragment fragment;

	public AddressAdapter(MemberAddressFragment fragment, Context cxt,
			List addresses) {

		this.fragment = fragment;
		this.context = cxt;
		this.addresses = addresses;
		inflater = (LayoutInflater) cxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {

		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder saved in its tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.address_item, null);
			holder = new AddressViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_addr);
			holder.deleteView = (TextView) convertView
					.findViewById(R.id.tv_delete);
			holder.changeView = (TextView) convertView
					.findViewById(R.id.tv_change);

			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		holder.nameView.setText(addresses.get(position).getName());
		holder.phoneView.setText(addresses.get(position).getPhone());
		holder.addressView.setText(addresses.get(position).getAddress());

		holder.changeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.deleteView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// Listeners are replaced on every bind because a recycled row may now show a different
		// position; keeping the old ones would change or delete the wrong address.
		holder.changeView.setOnClickListener(new AddressChangeDeleteListener(this,
				holder, position));
		holder.deleteView.setOnClickListener(new AddressChangeDeleteListener(this,
				holder, position));

		return convertView;
	}

}
