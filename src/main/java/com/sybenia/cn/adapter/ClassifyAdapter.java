/*
 * Fills a grid of product categories, each cell a square image above the category name. Images
 * load through the project's ImageLoader from the shop's base address plus the category's logo
 * path. The square's side is worked out once from the screen width, and cells are recycled through
 * a ClassifyHolder stored in the view tag.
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
import com.sybenia.cn.vo.Classify;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

	
	Context context;
	List<Classify> classifies;

	private ImageLoader imageLoader;
	LayoutInflater inflater;
	
	int itemSize;

	public ClassifyAdapter(Context context, List<Classify> classifies) {
		super();
		this.context = context;
		this.classifies = classifies;
		imageLoader = new ImageLoader(context);
		inflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Reserves 90 pixels of the width and splits the rest four ways: a 720-pixel screen gives
		// (720 - 90) / 4 = 157 after integer division.
		itemSize = (wm.getDefaultDisplay().getWidth() - 90) / 4;
	}

	@Override
	public int getCount() {

		// The list must not be null; its size is read without a check.
		return classifies.size();
	}

	@Override
	public Object getItem(int position) {

		return classifies.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassifyHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gv_classify, null);
			holder = new ClassifyHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_classify);
			holder.name = (TextView)convertView.findViewById(R.id.tv_classifyName);
			convertView.setTag(holder);
		}else {
			holder = (ClassifyHolder)convertView.getTag();
		}
		// Width and height both get the same value, so every category image is a square of that
		// side.
		ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
		lp.height = itemSize;
		lp.width = itemSize;
		imageLoader.displayImage("http://www.shop.example" + classifies.get(position).getLogoImg(),
				holder.image);
		// The name is reset on every bind, so a recycled cell never keeps the previous category's
		// text.
		holder.name.setText(classifies.get(position).getName());
		return convertView;
	}

}
