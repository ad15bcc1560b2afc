/*
 * Adapter for a list of category names that highlights one row. getView reuses recycled rows
 * through a ClassifyGroupHolder stored as the view tag. It paints the row at selectedPosition with
 * a gray background and line_color text, and every other row white with black text.
 * setSelectedPosition only stores the index, so the highlight moves only when the list redraws its
 * rows.
 */
package com.sybenia.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class ClassifyGroupAdapter extends BaseAdapter {

	Context context;
	List<String> items;
	LayoutInflater inflater;
	Resources resources;
	/**
	 * -1 matches no position, so no row is highlighted at first.
	 */
	private int selectedPosition = -1;// 选中的位置

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public ClassifyGroupAdapter(Context context, List<String> items) {
		super();
		this.context = context;
		this.items = items;

		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ClassifyGroupHolder viewHolder;

		if (convertView == null) {
			// Inflated with a null parent, so layout params on the XML root are not applied.
			convertView = inflater.inflate(R.layout.item_classify_red, null);
			viewHolder = new ClassifyGroupHolder();
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_classify);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassifyGroupHolder) convertView.getTag();
		}

		viewHolder.textView.setText(items.get(position));
		// Both branches set the background and the text color, because a recycled row otherwise
		// keeps the colors of the row it last showed.
		if (selectedPosition == position) {
			viewHolder.textView.setBackgroundResource(R.color.gray1);
			viewHolder.textView.setTextColor(context.getResources().getColor(
					R.color.line_color));
		} else {
			viewHolder.textView.setBackgroundResource(R.color.whites);
			viewHolder.textView.setTextColor(context.getResources().getColor(
					R.color.black));
		}
		return convertView;
	}
}
