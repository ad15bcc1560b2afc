/*
 * Shows cloud packages as rows with a name, description, price, picture and buy button. A freshly
 * inflated row keeps its views in a CloudPackageViewHolder stored as its tag, and recycled rows
 * rebind that holder to the package at the new position. Pictures are fetched by an ImageLoader
 * that belongs to this adapter. Each buy button gets a CloudPackageClickListener for its row's
 * position, which opens the package details.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.util.ImageLoader;
import com.sybenia.cn.util.NumberRounder;
import com.sybenia.cn.vo.CloudPackage;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;

public class CloudPackageAdapter extends BaseAdapter {

	final CloudProductActivity activity;
	Context context;
	ArrayList<CloudPackage> packages;
	LayoutInflater inflater;
	/**
	 * One loader per adapter, built from the same context as the inflater.
	 */
	private ImageLoader imageLoader;

	public CloudPackageAdapter(CloudProductActivity activity, Context context,
			ArrayList packages) {
		this.activity = activity;
		imageLoader = new ImageLoader(context);
		this.context = context;
		this.packages = packages;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public Object getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CloudPackageViewHolder holder;
		// Only new rows look up child views; recycled rows read the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cloud_package, null);
			holder = new CloudPackageViewHolder(activity);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv1);
			holder.synopsisView = (TextView) convertView
					.findViewById(R.id.tv_synopsis1);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price1);
			holder.buyButton = (Button) convertView.findViewById(R.id.button1);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.myImageview1);

			convertView.setTag(holder);
		} else {
			holder = (CloudPackageViewHolder) convertView.getTag();
		}
		holder.nameView.setText(packages.get(position).getPackegeName());
		// The cash price passes through NumberRounder before display and is placed after a fixed
		// leading character.
		holder.priceView.setText("\uffe5"
				+ NumberRounder.parseRounded(packages.get(position)
						.getPriceCash()));
		// Every "<br/>" tag is removed from the description before it is shown.
		holder.synopsisView.setText(packages.get(position).getDescript()
				.replace("<br/>", ""));
		// The package's image path is relative and is joined to a fixed host before loading.
		imageLoader.displayImage("http://www.appserver.example"
				+ packages.get(position).getImagUrl(), holder.imageView);
		// A new listener per bind pins the current position, so a recycled row's button opens the
		// package that row now shows.
		holder.buyButton
				.setOnClickListener(new CloudPackageClickListener(this, position));

		return convertView;
	}
}
