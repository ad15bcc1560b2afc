/*
 * Supplies brand logos to a list or grid. Each cell is one image sized a third of the screen width
 * wide and a sixth of it high. FinalBitmap fetches the logo from the shop's base address plus the
 * brand's logo path. Cells are recycled through a BrandHolder kept in the view's tag.
 */
package com.sybenia.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sybenia.cn.vo.Brand;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class BrandAdapter extends BaseAdapter {

	Context context;
	List<Brand> brands;

	LayoutInflater inflater;
	FinalBitmap imageLoader;
	int itemHeight = 0, itemWidth = 0;

	public BrandAdapter(Context context, List<Brand> brands) {
		super();
		this.context = context;
		this.brands = brands;
		imageLoader = FinalBitmap.create(context);
		imageLoader.configLoadingImage(R.drawable.errorlogo);
		inflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// On a 720-pixel-wide display this gives cells 240 wide and 120 high; both sizes are fixed
		// when the adapter is built.
		itemWidth = wm.getDefaultDisplay().getWidth() / 3;
		itemHeight = (wm.getDefaultDisplay().getWidth()) / 6;

	}

	@Override
	public int getCount() {

		// A null brand list shows as an empty view instead of failing.
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {

		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_rcommend, null);
			holder = new BrandHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_rcommend);
			convertView.setTag(holder);
		} else {
			holder = (BrandHolder) convertView.getTag();
		}
		// The size is written onto the layout params on every bind, so a recycled cell gets the
		// same dimensions as a new one.
		ViewGroup.LayoutParams lp = holder.logo.getLayoutParams();
		lp.height = itemHeight;
		lp.width = itemWidth;
		// The loading image configured in the constructor shows until the download completes.
		imageLoader.display(holder.logo, 
				"http://www.shop.example" + brands.get(position).getLogo());

		return convertView;
	}

}
