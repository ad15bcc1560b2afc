/*
 * Shows point trades as rows with the points on sale, the seller, the unit price and a buy button.
 * Rows are recycled through a ViewHolder kept as the view's tag, and each bind attaches a
 * TransactionBuyListener for that position. The price is stored in hundredths and is shown divided
 * by 100.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sybenia.cn.vo.Integral;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class TransactionAdapter extends BaseAdapter {

	final CloudTransactionActivity activity;
	Context context;
	/**
	 * The same list object that the trade screen grows on load-more.
	 */
	List<Integral> integrals;
	LayoutInflater inflater;

	public TransactionAdapter(CloudTransactionActivity activity,
			Context context, List integrals) {
		this.activity = activity;
		this.context = context;
		this.integrals = integrals;

		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return integrals.size();
	}

	@Override
	public Object getItem(int position) {
		return integrals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_transaction, null);
			holder = new ViewHolder(this);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.tv_points);
			holder.sellerView = (TextView) convertView
					.findViewById(R.id.tv_seller);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.actionButton = (Button) convertView.findViewById(R.id.bt_buy);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.pointsView.setText("挂卖:" + integrals.get(position).getCount() + "积分");
		holder.sellerView.setText(integrals.get(position).getSeller());
		// Example: a stored price of 250 becomes 2.5 and is shown as "2.5元/分".
		float price = Float.valueOf(integrals.get(position).getPrice()) / 100;
		holder.priceView.setText(price + "元/分");
		// A new listener per bind, so a recycled button acts on the trade its row now shows.
		holder.actionButton
				.setOnClickListener(new TransactionBuyListener(this, position));

		return convertView;
	}
}
