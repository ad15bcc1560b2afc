/*
 * Fills a two-column product grid. Each cell shows a square image, the name and a price. The price
 * is the sum of the cash and shopping amounts divided by 100. Cell images load through the
 * project's ImageLoader from the shop's base address plus the product's image path, and cells are
 * recycled through a ProductHolder kept in the view tag.
 */
package com.sybenia.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.util.ImageLoader;
import com.sybenia.cn.vo.Product;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ProductAdapter extends BaseAdapter {

	Context context;
	List<Product> products;

	ImageLoader imageLoader;
	FinalBitmap bitmapLoader;
	LayoutInflater inflater;
	int itemSize;

	public ProductAdapter(Context context, List<Product> products) {
		super();
		this.context = context;
		this.products = products;
		bitmapLoader = FinalBitmap.create(context);
		bitmapLoader.configLoadingImage(R.drawable.errorlogo);
		imageLoader = new ImageLoader(context);
		inflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// A 720-pixel screen gives (720 - 20) / 2 = 350 per square image.
		itemSize = (wm.getDefaultDisplay().getWidth() - 20) / 2;
	}
	
	/**
	 * Sums the two parsed amounts and divides by 100: "1500" and "50" give 15.5. Null or
	 * non-numeric text makes Float.parseFloat throw.
	 */
	public float getPrice(int position) {
		float price1 = Float.parseFloat(products.get(position)
				.getPriceCash());
		float price2 = Float.parseFloat(products.get(position)
				.getPriceShoping());
		return (price1 + price2) / 100;
	}

	@Override
	public int getCount() {

		return products.size();
	}

	@Override
	public Object getItem(int position) {

		return products.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gv_product, null);
			// Unlike the other holders, this one is built without an adapter reference.
			holder = new ProductHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_product);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_product);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ProductHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
		lp.height = itemSize;
		lp.width = itemSize;
		holder.nameView.setText(products.get(position).getGoodsName());
		// For example, 15.5 prints as ￥15.5 and a whole 20 prints as ￥20.0.
		holder.priceView.setText("￥"+getPrice(position));

		imageLoader.displayImage("http://www.shop.example"
				+ products.get(position).getgUrl(), holder.imageView);
		return convertView;
	}

}
