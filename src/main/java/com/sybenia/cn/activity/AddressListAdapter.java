/*
 * Binds a list of Address records to the rows of an address list, one row per record, showing
 * name, phone and address plus underlined change and delete links. Rows are recycled: a freshly
 * inflated view keeps its looked-up TextViews in an AddressViewHolder stored as the view's tag,
 * and later calls rebind that holder to the record at the new position. Each bind creates one
 * AddressChangeDeleteListener for that position and sets it on both links.
 */
package com.sybenia.cn.activity;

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

public class AddressListAdapter extends BaseAdapter {

	/**
	 * Screen that owns this adapter.
	 */
	final AddressListActivity activity;
	Context context;
	/**
	 * Read on every call, so the row count and contents follow the list object passed in.
	 */
	List<Address> addresses;
	LayoutInflater inflater;

	public AddressListAdapter(AddressListActivity activity, Context context,
			List addresses) {
		this.activity = activity;
		this.context = context;
		this.addresses = addresses;
		inflater = (LayoutInflater) context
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
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// Only a fresh inflate looks up the child views; recycled rows reuse the holder from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.address_item, null);
			holder = new AddressViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_tel);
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
		// The underline is applied again on every bind, whether the row is new or recycled.
		holder.changeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.deleteView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// A new listener per bind captures the current position, so a recycled row never acts on
		// the record it showed before.
		AddressChangeDeleteListener clickListener = new AddressChangeDeleteListener(
				this, holder, position);
		holder.changeView.setOnClickListener(clickListener);
		holder.deleteView.setOnClickListener(clickListener);

		return convertView;
	}

}
