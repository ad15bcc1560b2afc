/*
 * Shows category names as plain text rows for a filter list. Each row is one TextView, and rows
 * are recycled through a FilterHolder stored in the view tag.
 */
package com.sybenia.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenia.cn.vo.Classify;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class ClassifyFilterAdapter extends BaseAdapter {
	
	Context context;
	List<Classify> classifies;
	LayoutInflater inflater;
	

	public ClassifyFilterAdapter(Context context, List<Classify> classifies) {
		super();
		this.context = context;
		this.classifies = classifies;
		// Fetches the inflater through the system service rather than LayoutInflater.from.
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// The category list must not be null; its size is read without a check.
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
		FilterHolder holder ;
		if (convertView == null) {
			holder = new FilterHolder(this);
			// With no parent passed, the row's root layout attributes from the XML are dropped
			// during inflation.
			convertView = inflater.inflate(R.layout.item_filter, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_filter);
			convertView.setTag(holder);
		}else {
			holder = (FilterHolder)convertView.getTag();
		}
		// Each bind sets the text again, replacing what a recycled row showed before.
		holder.name.setText(classifies.get(position).getName());
		return convertView;
	}

	

	
}
