/*
 * Lists product specifications as selectable tags, each showing its getGsName text. The tag at
 * selectedPosition gets the check_spec background, and every other tag gets frames.
 * setSelectedPosition only stores the index, so the new selection appears only when rows are next
 * drawn. Views are recycled through a SpecificationsViewHolder kept in the view tag.
 */
package com.sybenia.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenia.cn.vo.Specifications;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class SpecificationsAdapter extends BaseAdapter {

	Context context;
	List<Specifications> specifications;
	LayoutInflater inflater;
	/**
	 * -1 matches no position, so no tag starts selected.
	 */
	private int selectedPosition = -1;// 选中的位置

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public SpecificationsAdapter(Context context,
			List<Specifications> specifications) {
		super();
		this.context = context;
		this.specifications = specifications;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return specifications.size();
	}

	@Override
	public Object getItem(int position) {
		return specifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SpecificationsViewHolder viewHolder;

		if (convertView == null) {
			// Inflated with a null parent, so layout params on the XML root are not applied.
			convertView = inflater.inflate(R.layout.spec_goods_item, null);
			viewHolder = new SpecificationsViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.spec_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SpecificationsViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(specifications.get(position).getGsName());
		
		// Both branches set a background, so a recycled tag does not keep an old selection look.
		if (selectedPosition == position) {
			viewHolder.nameView
					.setBackgroundResource(R.drawable.check_spec);
		} else {
			viewHolder.nameView
					.setBackgroundResource(R.drawable.frames);
		}
		return convertView;
	}
}
