/*
 * Keeps a filter row's text view so recycled rows skip the lookup.
 */
package com.sybenia.cn.adapter;

import android.widget.TextView;

class FilterHolder{
	final ClassifyFilterAdapter adapter;
	
	FilterHolder(ClassifyFilterAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView name;
}
