/*
 * Adapter listing the cart items at checkout, one row per item with name, spec, count, unit price
 * plus points, and line total. Rows reuse their views through a holder kept in the view tag.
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

public class SettlementProductAdapter extends BaseAdapter {
	final SettlementActivity activity;

	LayoutInflater inflater;
	Context context;
	List<ShopCartRes> cartItems;

	/**
	 * The list is untyped but is read as ShopCartRes, so any other element fails with a
	 * ClassCastException when its row is drawn.
	 */
	public SettlementProductAdapter(SettlementActivity activity, Context context, List list) {
		this.activity = activity;
		this.context = context;
		this.cartItems = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cartItems.size();
	}

	@Override
	public Object getItem(int position) {
		return cartItems.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the item id.
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		SettlementViewHolder holder;

		// A new row is inflated and its five text views are looked up once. A recycled row brings
		// its holder back from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.settlement_product_item, null);

			holder = new SettlementViewHolder(activity);
			holder.productName = (TextView) view.findViewById(R.id.tv_product);
			holder.specName = (TextView) view.findViewById(R.id.tv_specname);
			holder.count = (TextView) view.findViewById(R.id.tv_count);
			holder.price = (TextView) view.findViewById(R.id.tv_price);
			holder.total = (TextView) view.findViewById(R.id.tv_total);
			view.setTag(holder);
		} else {
			holder = (SettlementViewHolder) view.getTag();
		}

		holder.productName.setText(cartItems.get(position).getProductName());
		holder.specName.setText(cartItems.get(position).getSpecName());
		holder.count.setText(cartItems.get(position).getCount() + "");
		holder.price.setText("￥" + cartItems.get(position).getSpecPrice() + "+" + cartItems.get(position).getIntegral() + "积分");
		float price = cartItems.get(position).getSpecPrice();
		// Price and points are each multiplied by count before rounding. For example, price 12.5
		// with count 3 passes 37.5 to roundScaled for the cash part.
		holder.total.setText("￥" + NumberRounder.roundScaled(price * cartItems.get(position).getCount()) + "" + "+" + NumberRounder.roundScaled(cartItems.get(position).getIntegral() * cartItems.get(position).getCount()) + "积分");
		return view;
	}
}
