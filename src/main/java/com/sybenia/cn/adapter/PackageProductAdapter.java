/*
 * Fills a two-column grid of the products in a package. Each cell shows a square image, the name,
 * the spec and a price. The price is the sum of two string amounts divided by 100. Images load
 * through the project's ImageLoader from the shop's base address plus the product's image path,
 * and cells are recycled through a PackageProductHolder.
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

public class PackageProductAdapter extends BaseAdapter {

	Context context;
	List<Product> products;

	private ImageLoader imageLoader;
	LayoutInflater inflater;

	int itemSize;

	public PackageProductAdapter(Context context, List<Product> products) {
		super();
		this.context = context;
		this.products = products;
		imageLoader = new ImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Reserves 20 pixels and halves the rest: a 720-pixel screen gives (720 - 20) / 2 = 350
		// per square.
		itemSize = (wm.getDefaultDisplay().getWidth() - 20) / 2;
	}

	/**
	 * Parses the cash and shopping amounts and divides their sum by 100: "1999" and "1" give 20.0.
	 * Float.parseFloat throws on null or non-numeric text.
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
		PackageProductHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_package_product, null);
			holder = new PackageProductHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_product);
			holder.name = (TextView)convertView.findViewById(R.id.tv_product);
			holder.price = (TextView)convertView.findViewById(R.id.tv_price);
			holder.spec = (TextView)convertView.findViewById(R.id.tv_spec);
			convertView.setTag(holder);
		}else {
			holder = (PackageProductHolder)convertView.getTag();
		}
		ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
		lp.height = itemSize;
		lp.width = itemSize;
		holder.name.setText(products.get(position).getGoodsName());
		holder.spec.setText(products.get(position).getGoodsSpeName());
		// Float concatenation always prints a decimal part, so 20 shows as ￥20.0.
		holder.price.setText("￥" + getPrice(position));
		imageLoader.displayImage("http://www.shop.example" + products.get(position).getgUrl(),
				holder.image);
		return convertView;
	}

}
