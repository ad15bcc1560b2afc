/*
 * Keeps the picture and the five text views of one order line, so recycled rows skip the lookups.
 */
package com.sybenia.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderContentHolder{
	final OrderContentAdapter adapter;
	OrderContentHolder(OrderContentAdapter adapter){
		this.adapter = adapter;
	}
	ImageView image;
	TextView name;
	TextView spec;
	TextView count;
	TextView price;
	TextView memberPrice;
	
}
