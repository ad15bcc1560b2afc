/*
 * Marks the tapped row as the selected specification in the adapter given at construction and
 * redraws the list.
 */
package com.sybenia.cn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.adapter.SpecificationsAdapter;

class ProductsByMainClassifyPopupItemClickListener implements AdapterView.OnItemClickListener {
	final ProductsByMainClassifyActivity activity;
	private final SpecificationsAdapter adapter;
	
	ProductsByMainClassifyPopupItemClickListener(ProductsByMainClassifyActivity productsByMainClassifyActivity, SpecificationsAdapter specificationsAdapter){
		this.activity = productsByMainClassifyActivity;
		this.adapter = specificationsAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectedPosition(position);
		// Without this notification the rows keep their old drawing, and the selection change
		// stays invisible.
		adapter.notifyDataSetChanged();
	    
	}
	
}
