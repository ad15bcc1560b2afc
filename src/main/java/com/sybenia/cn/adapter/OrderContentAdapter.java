/*
 * Lists the goods in one order. Each row shows name, spec, quantity, a retail price, a member
 * price and a product picture loaded by FinalBitmap. Both prices are built from two string
 * amounts, cash and shopping, each divided by 100.
 */
package com.sybenia.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.vo.OrderContents;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class OrderContentAdapter extends BaseAdapter {
	Context context;
	ArrayList<OrderContents> orderItems;
	FinalBitmap imageLoader;
	LayoutInflater inflater;

	public OrderContentAdapter(Context context,
			ArrayList<OrderContents> orderItems) {
		super();
		this.context = context;
		this.orderItems = orderItems;
		imageLoader = FinalBitmap.create(context);
		// This loading image shows in a row's picture until its download finishes.
		imageLoader.configLoadingImage(R.drawable.loading);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return orderItems.size();
	}

	@Override
	public Object getItem(int position) {

		return orderItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderContentHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_content, null);
			holder = new OrderContentHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
			holder.name = (TextView)convertView.findViewById(R.id.tv_product);
			holder.spec = (TextView)convertView.findViewById(R.id.tv_spec);
			holder.count = (TextView)convertView.findViewById(R.id.tv_count);
			holder.price = (TextView)convertView.findViewById(R.id.tv_price1);
			holder.memberPrice = (TextView)convertView.findViewById(R.id.tv_price2);
			convertView.setTag(holder);
		}else {
			holder =(OrderContentHolder) convertView.getTag();
		}
		holder.name.setText(orderItems.get(position).getGoodsName());
		holder.spec.setText(orderItems.get(position).getGoodsSpecName());
		holder.count.setText("数量:" + orderItems.get(position).getCounts());
		// A null or non-numeric amount throws here, and the row is not built.
		float p1 = Float.valueOf(orderItems.get(position).getPriceCash());
		p1 = p1 / 100;
		float p2 = Float.valueOf(orderItems.get(position).getPriceShoping()) / 100;
		// Retail price is the sum of both parts: cash "1250" and shopping "300" give 12.5 + 3.0,
		// shown as ￥15.5.
		holder.price.setText("零售价:￥" + (p1 + p2));
		// Member price shows the same two parts separately, cash first and shopping points second:
		// the same row reads ￥12.5+3.0 followed by the points label.
		holder.memberPrice.setText("会员价:￥" + Float.valueOf(orderItems.get(position).getPriceCash()) / 100
				+ "+" + Float.valueOf(orderItems.get(position).getPriceShoping()) / 100 + "购物积分");
		imageLoader.display(holder.image, "http://www.shop.example"
				+ orderItems.get(position).getImageUrl());
		return convertView;
	}
}
