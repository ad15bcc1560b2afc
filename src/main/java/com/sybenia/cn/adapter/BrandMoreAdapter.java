/*
 * Shows the same brand logo cells as the plain brand adapter, with one extra cell after the last
 * brand. That cell shows a fixed "more" icon from resources instead of a downloaded logo. Cell
 * sizes come from the screen width when the adapter is built, and views are recycled through a
 * BrandMoreHolder in the tag.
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

public class BrandMoreAdapter extends BaseAdapter {

	Context context;
	List<Brand> brands;

	LayoutInflater inflater;
	FinalBitmap imageLoader;
	int itemHeight = 0, itemWidth = 0;

	public BrandMoreAdapter(Context context, List<Brand> brands) {
		super();
		this.context = context;
		this.brands = brands;
		imageLoader = FinalBitmap.create(context);
		imageLoader.configLoadingImage(R.drawable.errorlogo);
		inflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// A 720-pixel screen gives cells 240 by 120; integer division drops any remainder.
		itemWidth = wm.getDefaultDisplay().getWidth() / 3;
		itemHeight = (wm.getDefaultDisplay().getWidth()) / 6;

	}

	@Override
	public int getCount() {

		// With 5 brands this reports 6 cells: positions 0 to 4 are logos and position 5 is the
		// icon. A null list still yields that single icon cell.
		return brands == null ? 1 : brands.size() + 1;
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
		BrandMoreHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_rcommend, null);
			holder = new BrandMoreHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_rcommend);
			convertView.setTag(holder);
		} else {
			holder = (BrandMoreHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams lp = holder.logo.getLayoutParams();
		lp.height = itemHeight;
		// The size is applied to both the logo cells and the icon cell.
		lp.width = itemWidth;
		// Position equal to brands.size() is the extra cell, and with no brand list it is the only one.
		if(brands != null && position < brands.size()){
			imageLoader.display(holder.logo, 
					"http://www.shop.example" + brands.get(position).getLogo());
		}else{
			// The icon is set directly from resources, with no download.
			holder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_more));
		}
		

		return convertView;
	}

}
