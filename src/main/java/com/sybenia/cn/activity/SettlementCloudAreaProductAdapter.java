/*
 * List adapter that shows each cart item of the cloud-area settlement as one row with product and
 * spec names, count, unit price plus points, and line total plus points. Rows are recycled through
 * a SettlementByCloudAreaViewHolder stored in the view tag. Each getView call rebinds all five
 * text views from items at that position, so a recycled row never shows stale data.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenia.cn.util.NumberRounder;
import com.sybenia.cn.vo.ShopCartRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class SettlementCloudAreaProductAdapter extends BaseAdapter {

	final SettlementByCloudAreaActivity activity;
	Context context;
	LayoutInflater inflater;
	/**
	 * Elements must be ShopCartRes. The raw constructor list is unchecked, and each get in getView
	 * casts to that type.
	 */
	List<ShopCartRes> items;

	public SettlementCloudAreaProductAdapter (final SettlementByCloudAreaActivity activity, Context context,
			List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// items is the caller's list, not a copy, so the count follows any later change to it.
		return items.size();

	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position is used as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SettlementByCloudAreaViewHolder holder;

		// A row is inflated only when no recycled view is offered; recycled rows reuse the
		// SettlementByCloudAreaViewHolder kept in their tag.
		if (convertView == null) {

			// Inflated with a null parent, so the root layout params from the layout file are
			// dropped.
			convertView = inflater.inflate(R.layout.settlement_product_item, null);
			holder = new SettlementByCloudAreaViewHolder(activity);
			holder.productName = (TextView) convertView
					.findViewById(R.id.tv_product);
			holder.specName = (TextView) convertView.findViewById(R.id.tv_specname);
			holder.count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.total = (TextView) convertView.findViewById(R.id.tv_total);			
			convertView.setTag(holder);

		} else {

			holder = (SettlementByCloudAreaViewHolder) convertView.getTag();

		}

		holder.productName.setText(items.get(position).getProductName());
		holder.specName.setText(items.get(position).getSpecName());
		holder.count.setText(String.valueOf(items.get(position).getCount()));
		// Shows unit cash and unit points side by side, joined by a plus sign.
		holder.price.setText("￥" + items.get(position).getSpecPrice() + "+" + items.get(position).getIntegral() + "积分");
		// Line totals multiply unit price and unit points by count before roundScaled. For
		// example, specPrice 12.5 and count 3 give 37.5, then rounding.
		holder.total.setText("￥" + 
		NumberRounder.roundScaled(items.get(position).getSpecPrice() * items.get(position).getCount())
		+ "+" + 
		NumberRounder.roundScaled(items.get(position).getIntegral()* items.get(position).getCount()) + "积分"
		
		
		);
		
		

		return convertView;
	}

}
