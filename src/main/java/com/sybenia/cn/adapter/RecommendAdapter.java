/*
 * Grid adapter for recommendation images. The constructor sets up a FinalBitmap loader with a
 * placeholder and works out a tile size from the display width. getView reuses views through
 * RecommendViewHolder, writes the tile size into the image's layout params, and asks the loader to
 * show each item's logo from a fixed base address plus its logo path.
 */
package com.sybenia.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sybenia.cn.vo.Recommend;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class RecommendAdapter extends BaseAdapter {

	Context context;
	List<Recommend> recommends;
	LayoutInflater inflater;
	FinalBitmap imageLoader;

	/**
	 * Stays 0 until the constructor computes it.
	 */
	int imageSize = 0;

	public RecommendAdapter(Context context, List<Recommend> recommends) {
		super();
		this.context = context;
		this.recommends = recommends;
		imageLoader = FinalBitmap.create(context);
		// This drawable is shown while an image is loading.
		imageLoader.configLoadingImage(R.drawable.errorlogo);
		this.inflater = LayoutInflater.from(context);
		// For example, a 1080 px wide display gives 360 px tiles, and integer division drops
		// remainders, so 1000 px gives 333.
		int windowWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		// square tiles, a third of the screen wide
		imageSize = windowWidth / 3;
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RecommendViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_rcommend, null);
			viewHolder = new RecommendViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_rcommend);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecommendViewHolder) convertView.getTag();
		}

		// Width and height are written into the image's existing params object.
		ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
		params.height = imageSize;
		params.width = imageSize;

		// The base address has no trailing slash, so the logo path is joined straight onto it.
		imageLoader.display(viewHolder.imageView,
				"http://www.shop.example"
						+ recommends.get(position).getLogoImg());

		return convertView;
	}
}
